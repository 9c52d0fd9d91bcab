/*
 * Binds the goods details screen's views into fields of a GoodsDetailsActivity and sends clicks on
 * the coupon button to the activity's onClick. The constructor fills the fields from the given
 * root view, and unbind later clears them. Each lookup is a required one, so a missing id fails at
 * bind time and the description string names the field in the error. The target field doubles as
 * the bound flag: unbind sets it to null, so a second call throws.
 */
package com.dortezo.fulloil.mall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.dortezo.fulloil.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  public GoodsDetailsActivity target;

  /**
   * Holds the coupon button as a plain View so unbind can remove its click listener after the
   * activity's field has been cleared.
   */
  public View btnCouponView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // A single lookup serves both the mBtnCoupon field and the click listener, which is why the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_coupon, "field 'mBtnCoupon' and method 'onClick'");
    target.mBtnCoupon = Utils.castView(view, R.id.btn_coupon, "field 'mBtnCoupon'", Button.class);
    btnCouponView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops repeat clicks that arrive
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvBackGrayBg = Utils.findRequiredViewAsType(source, R.id.iv_back_gray_bg, "field 'mIvBackGrayBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mBtnCoupon = null;
    target.mIvBackGrayBg = null;

    // Removing the listener stops the button from keeping the anonymous listener, and with it the
    // captured activity, alive after unbind.
    btnCouponView.setOnClickListener(null);
    btnCouponView = null;
  }
}
