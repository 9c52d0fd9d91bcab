/*
 * ButterKnife binding for SubmitOrderActivity. The constructor finds every view by id, stores it
 * in the activity's fields and gives six clickable views a debouncing listener that calls
 * target.onClick. It also keeps those six views in its own fields, so unbind can later clear both
 * the activity's fields and the listeners. Construction needs the layout already inflated, and
 * unbind may run only once.
 */
package com.dortezo.fulloil.recharge;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

/**
 * Binds SubmitOrderActivity's views. The pay choices, the coin checkbox and the pay button all
 * route to the one onClick, which switches on view id.
 */
public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  public SubmitOrderActivity target;

  /**
   * The clickable views are kept here as plain View so unbind can detach their listeners after the
   * activity's typed fields are nulled.
   */
  public View viewPayNow;

  public View viewCkSelector;

  public View viewZhiFuBaoPay;

  public View viewWeiChatPay;

  public View viewZhiFuBao;

  public View viewWeixin;

  /**
   * Must run on the main thread; source is the view whose tree is searched for every id.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type. A layout change therefore shows up at bind time rather than
    // as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amout, "field 'mTvRechargeAmount'", TextView.class);
    target.mTvDeductGold = Utils.findRequiredViewAsType(source, R.id.tv_deduct_gold, "field 'mTvDeductGold'", TextView.class);
    target.mTvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'mTvMyGold'", TextView.class);
    target.mTvSumPay = Utils.findRequiredViewAsType(source, R.id.tv_sumPay_absActivity, "field 'mTvSumPay'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName_absActivity, "field 'mTvUserName'", TextView.class);
    // The view is fetched once as View, kept for unbind, then cast for the field; the description
    // names both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.tv_submitOrderActivity_pay_now, "field 'mTvPayNow' and method 'onClick'");
    target.mTvPayNow = Utils.castView(view, R.id.tv_submitOrderActivity_pay_now, "field 'mTvPayNow'", TextView.class);
    viewPayNow = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a double tap on pay now calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_selector_absActivity, "field 'mCkSelector' and method 'onClick'");
    target.mCkSelector = Utils.castView(view, R.id.ck_selector_absActivity, "field 'mCkSelector'", CheckBox.class);
    viewCkSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zfb_submitOrderActivity, "field 'mIvZhiFuBaoPay' and method 'onClick'");
    target.mIvZhiFuBaoPay = Utils.castView(view, R.id.iv_zfb_submitOrderActivity, "field 'mIvZhiFuBaoPay'", ImageView.class);
    viewZhiFuBaoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_submitOrderActivity, "field 'mIvWeiChatPay' and method 'onClick'");
    target.mIvWeiChatPay = Utils.castView(view, R.id.iv_weixin_submitOrderActivity, "field 'mIvWeiChatPay'", ImageView.class);
    viewWeiChatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifubao_submitOrder, "field 'mTvZhiFuBao' and method 'onClick'");
    target.mTvZhiFuBao = Utils.castView(view, R.id.tv_zhifubao_submitOrder, "field 'mTvZhiFuBao'", TextView.class);
    viewZhiFuBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_submitOrder, "field 'mTvWeixin' and method 'onClick'");
    target.mTvWeixin = Utils.castView(view, R.id.tv_weixin_submitOrder, "field 'mTvWeixin'", TextView.class);
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails at the check above instead
    // of touching nulled views.
    this.target = null;

    target.mToolbar = null;
    target.mTvRechargeAmount = null;
    target.mTvDeductGold = null;
    target.mTvMyGold = null;
    target.mTvSumPay = null;
    target.mProgressBar = null;
    target.mTvUserName = null;
    target.mTvPayNow = null;
    target.mCkSelector = null;
    target.mIvZhiFuBaoPay = null;
    target.mIvWeiChatPay = null;
    target.mTvZhiFuBao = null;
    target.mTvWeixin = null;

    // Removing the listeners drops their references to the activity, held through target.onClick.
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewCkSelector.setOnClickListener(null);
    viewCkSelector = null;
    viewZhiFuBaoPay.setOnClickListener(null);
    viewZhiFuBaoPay = null;
    viewWeiChatPay.setOnClickListener(null);
    viewWeiChatPay = null;
    viewZhiFuBao.setOnClickListener(null);
    viewZhiFuBao = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
  }
}
