/*
 * Connects the views of UserFragment's layout to its fields and its click handler. The constructor
 * looks up each view by id, casts it where a fragment field needs a type, and stores it in the
 * fragment. Each clickable id gets a DebouncingOnClickListener that forwards to
 * UserFragment.onClick, and those views are also kept in this object's fields. unbind reverses
 * this: it nulls the fragment's fields, removes every listener and drops its own references, and
 * it can run only once.
 */
package com.dortezo.fulloil.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

/**
 * One instance is created per bind call and fills the fields of a single fragment.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * target is null after unbind, which is how a second unbind is detected.
   */
  public UserFragment target;

  /**
   * Held only so that unbind can remove the listener; the same view is also stored in
   * target.mTvBalance.
   */
  public View tvUserBalance;

  public View tvUserGoldenNumber;

  public View tvMemberTime;

  public View btnLogin;

  public View btnLogout;

  public View tvGoldNumberAmb;

  /**
   * Views that have a click handler but no fragment field are referenced only here.
   */
  public View rlRechargeOrder;

  public View rlRebateOrder;

  public View rlGasOrder;

  public View rlNoviceTeaching;

  public View rlProxy;

  public View rlMemberRecharge;

  public View rlFeedback;

  public View llAbout;

  public View llHotline;

  public View rlBalanceClick;

  public View rlSetting;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_user_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvPhone'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_user_balance, "field 'mTvBalance' and method 'onClick'");
    target.mTvBalance = Utils.castView(view, R.id.tv_user_balance, "field 'mTvBalance'", TextView.class);
    tvUserBalance = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before they reach
    // onClick and its own isClickAllowed gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_golden_number, "field 'mTvGoldNumber' and method 'onClick'");
    target.mTvGoldNumber = Utils.castView(view, R.id.tv_user_golden_number, "field 'mTvGoldNumber'", TextView.class);
    tvUserGoldenNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_time, "field 'mTvMemberTime' and method 'onClick'");
    target.mTvMemberTime = Utils.castView(view, R.id.tv_member_time, "field 'mTvMemberTime'", TextView.class);
    tvMemberTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_user_member, "field 'mTvMember'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onClick'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    btnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHotLine = Utils.findRequiredViewAsType(source, R.id.tv_hotline, "field 'mTvHotLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gold_number_amb, "field 'mTextViewGold' and method 'onClick'");
    target.mTextViewGold = Utils.castView(view, R.id.tv_gold_number_amb, "field 'mTextViewGold'", TextView.class);
    tvGoldNumberAmb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id has a click handler but no field, so only the listener is attached and no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.rl_recharge_order, "method 'onClick'");
    rlRechargeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rebate_order, "method 'onClick'");
    rlRebateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gas_order, "method 'onClick'");
    rlGasOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_novice_teaching, "method 'onClick'");
    rlNoviceTeaching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_proxy, "method 'onClick'");
    rlProxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member_recharge, "method 'onClick'");
    rlMemberRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    llAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotline, "method 'onClick'");
    llHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance_click, "method 'onClick'");
    rlBalanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSetting = view;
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
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTvPhone = null;
    target.mTvBalance = null;
    target.mTvGoldNumber = null;
    target.mTvMemberTime = null;
    target.mTvMember = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvHotLine = null;
    target.mTextViewGold = null;
    target.mBtnLogout = null;
    target.mBtnLogin = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    tvUserBalance.setOnClickListener(null);
    tvUserBalance = null;
    tvUserGoldenNumber.setOnClickListener(null);
    tvUserGoldenNumber = null;
    tvMemberTime.setOnClickListener(null);
    tvMemberTime = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnLogout.setOnClickListener(null);
    btnLogout = null;
    tvGoldNumberAmb.setOnClickListener(null);
    tvGoldNumberAmb = null;
    rlRechargeOrder.setOnClickListener(null);
    rlRechargeOrder = null;
    rlRebateOrder.setOnClickListener(null);
    rlRebateOrder = null;
    rlGasOrder.setOnClickListener(null);
    rlGasOrder = null;
    rlNoviceTeaching.setOnClickListener(null);
    rlNoviceTeaching = null;
    rlProxy.setOnClickListener(null);
    rlProxy = null;
    rlMemberRecharge.setOnClickListener(null);
    rlMemberRecharge = null;
    rlFeedback.setOnClickListener(null);
    rlFeedback = null;
    llAbout.setOnClickListener(null);
    llAbout = null;
    llHotline.setOnClickListener(null);
    llHotline = null;
    rlBalanceClick.setOnClickListener(null);
    rlBalanceClick = null;
    rlSetting.setOnClickListener(null);
    rlSetting = null;
  }
}
