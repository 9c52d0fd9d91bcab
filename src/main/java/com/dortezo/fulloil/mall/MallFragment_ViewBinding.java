/*
 * Connects a MallFragment to its inflated layout. The constructor finds each required view in
 * source and stores it in the fragment's field. It also routes the three tab labels, the search
 * view and the Taobao shortcut to the fragment's onClick. unbind undoes both steps, leaving the
 * fragment's bound fields null.
 */
package com.dortezo.fulloil.mall;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind call finds null and throws.
   */
  public MallFragment target;

  /**
   * The five clickable views are kept only so unbind can remove their click listeners.
   */
  public View taoBaoView;
  public View jingDongView;
  public View pinDuoDuoView;
  public View searchView;
  public View taoBaoOpenView;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong type throws
   * IllegalStateException naming the quoted field or method.
   */
  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tb_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tao_bao, "field 'mTvTaoBao' and method 'onClick'");
    target.mTvTaoBao = Utils.castView(view, R.id.tv_tao_bao, "field 'mTvTaoBao'", TextView.class);
    taoBaoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a double tap does not switch tabs or launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jing_dong, "field 'mTvJingDong' and method 'onClick'");
    target.mTvJingDong = Utils.castView(view, R.id.tv_jing_dong, "field 'mTvJingDong'", TextView.class);
    jingDongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pdd, "field 'mTvPinDuoDuo' and method 'onClick'");
    target.mTvPinDuoDuo = Utils.castView(view, R.id.tv_pdd, "field 'mTvPinDuoDuo'", TextView.class);
    pinDuoDuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Search and the Taobao shortcut have no field in the fragment, only the click route.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taobao_open, "method 'onClick'");
    taoBaoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state check above fails on any later call.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mTvTaoBao = null;
    target.mTvJingDong = null;
    target.mTvPinDuoDuo = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    taoBaoView.setOnClickListener(null);
    taoBaoView = null;
    jingDongView.setOnClickListener(null);
    jingDongView = null;
    pinDuoDuoView.setOnClickListener(null);
    pinDuoDuoView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    taoBaoOpenView.setOnClickListener(null);
    taoBaoOpenView = null;
  }
}
