/*
 * Connects RechargeFragment to an inflated view: it fills the recycler and progress-bar fields and
 * routes both the pay and the scan button to the fragment's onClick. unbind reverses each step and
 * may run only once.
 */
package com.dortezo.fulloil.recharge;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  public RechargeFragment fragment;

  public View payButton;

  public View scanButton;

  @UiThread
  public RechargeFragment_ViewBinding( RechargeFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws IllegalStateException, naming the description string, if the
    // id is missing or the view has the wrong type.
    fragment.mRvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge_fragment_InRech, "field 'mRvRecharge'", RecyclerView.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    payButton = Utils.findRequiredView(source, R.id.tv_rechargeFragment_payNow, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
    // fragment.
    payButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( android.view.View v) {
        fragment.onClick(v);
      }
    });
    scanButton = Utils.findRequiredView(source, R.id.tv1_title_rightMsg, "method 'onClick'");
    scanButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( android.view.View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()  {
    RechargeFragment target = fragment;
    // A second unbind fails here, because fragment is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    fragment = null;

    target.mRvRecharge = null;
    target.mProgressBar = null;

    // Removing the listeners means the button views no longer hold the anonymous listeners that
    // point at the fragment.
    payButton.setOnClickListener(null);
    payButton = null;
    scanButton.setOnClickListener(null);
    scanButton = null;
  }
}
