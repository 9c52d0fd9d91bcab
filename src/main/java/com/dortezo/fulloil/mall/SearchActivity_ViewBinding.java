/*
 * Connects SearchActivity's annotated fields and click handler to the views inside a source view.
 * The constructor finds each required view, casts it into its field and, for the six clickable
 * views, installs a listener that forwards to target.onClick. unbind undoes this once: it nulls
 * the fields and detaches those listeners through the View references kept here.
 */
package com.dortezo.fulloil.mall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.customviews.LabelsView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  public SearchActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the view fields below serve the same
   * purpose.
   */
  public View trash;

  public View jingdong;

  public View taobao;

  public View pinduoduo;

  public View back;

  public View search;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw if source lacks the id, so the layout must contain every
    // bound view; the string names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_trash, "field 'mIvTrash' and method 'onClick'");
    target.mIvTrash = Utils.castView(view, R.id.iv_trash, "field 'mIvTrash'", ImageView.class);
    trash = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLabelsHistory = Utils.findRequiredViewAsType(source, R.id.labels_history, "field 'mLabelsHistory'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.btn_jingdong, "field 'mBtnJingDong' and method 'onClick'");
    target.mBtnJingDong = Utils.castView(view, R.id.btn_jingdong, "field 'mBtnJingDong'", Button.class);
    jingdong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_taobao, "field 'mBtnTaoBao' and method 'onClick'");
    target.mBtnTaoBao = Utils.castView(view, R.id.btn_taobao, "field 'mBtnTaoBao'", Button.class);
    taobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pinduoduo, "field 'mBtnPinDuoDuo' and method 'onClick'");
    target.mBtnPinDuoDuo = Utils.castView(view, R.id.btn_pinduoduo, "field 'mBtnPinDuoDuo'", Button.class);
    pinduoduo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and search have no field in the activity; only the view is kept, so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    search = view;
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
    SearchActivity target = this.target;
    // Reading and clearing target first means any later call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to these views after unbinding.
    target.mEtSearch = null;
    target.mTvHistory = null;
    target.mIvTrash = null;
    target.mLabelsHistory = null;
    target.mBtnJingDong = null;
    target.mBtnTaoBao = null;
    target.mBtnPinDuoDuo = null;

    // Removing each listener drops its reference back to the activity before the view reference is
    // cleared.
    trash.setOnClickListener(null);
    trash = null;
    jingdong.setOnClickListener(null);
    jingdong = null;
    taobao.setOnClickListener(null);
    taobao = null;
    pinduoduo.setOnClickListener(null);
    pinduoduo = null;
    back.setOnClickListener(null);
    back = null;
    search.setOnClickListener(null);
    search = null;
  }
}
