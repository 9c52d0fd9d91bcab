/*
 * Wires a GasDetailsActivity to its inflated layout in the ButterKnife binding style. The
 * constructor looks up each required view by id and stores it in the activity's fields. It also
 * attaches debounced click listeners that forward the three oil-option taps to target.OnClick. The
 * confirm button's listener holds its own logic: it checks app config, login and authorization,
 * then takes the selected gun number from the activity's gunAdapter and validates authCode and the
 * gas id. It then records an order status through the presenter and opens WebViewActivity with
 * extras chosen by top_api_type. unbind must run once, after construction; it clears the activity
 * fields and detaches the listeners.
 */
package com.dortezo.fulloil.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.model.GunItem;
import app.util.ToastUtil;

public class GasDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    public GasDetailsActivity target;

    /**
     * Kept only so unbind can detach the listener; the activity holds the same view, cast to
     * TextView, as oil1.
     */
    public View viewOil1;

    public View viewOil2;

    public View viewOil3;

    /**
     * The confirm button has no activity field, so this is the only reference unbind can use to
     * remove its listener.
     */
    public View viewSure;

    /**
     * Every lookup is required: a missing id in source makes findRequiredView throw, so the layout
     * must contain all of these views.
     */
    @UiThread
    public GasDetailsActivity_ViewBinding(final GasDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so one variable feeds the cast, the stored reference and
        // the listener in turn.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.recyclerViewOil = Utils.findRequiredViewAsType(source, R.id.recycler_view_oil, "field 'recyclerViewOil'", RecyclerView.class);
        target.recyclerViewGun = Utils.findRequiredViewAsType(source, R.id.recycler_view_num, "field 'recyclerViewGun'", RecyclerView.class);
        // The description string only appears in the error raised when the id is missing; it names
        // both the field and the click method bound to this view.
        view = Utils.findRequiredView(source, R.id.oil_1, "field 'oil1' and method 'OnClick'");
        target.oil1 = Utils.castView(view, R.id.oil_1, "field 'oil1'", TextView.class);
        viewOil1 = view;
        // DebouncingOnClickListener ignores further taps until its posted reset has run, so a
        // quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three oil views call the same OnClick and pass it the tapped view.
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_2, "field 'oil2' and method 'OnClick'");
        target.oil2 = Utils.castView(view, R.id.oil_2, "field 'oil2'", TextView.class);
        viewOil2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oil_3, "field 'oil3' and method 'OnClick'");
        target.oil3 = Utils.castView(view, R.id.oil_3, "field 'oil3'", TextView.class);
        viewOil3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ivGasIcon = Utils.findRequiredViewAsType(source, R.id.iv_gas_icon, "field 'ivGasIcon'", ImageView.class);
        target.tvGasName = Utils.findRequiredViewAsType(source, R.id.tv_gas_name, "field 'tvGasName'", TextView.class);
        target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_oil_price, "field 'tvMemberPrice'", TextView.class);
        target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_1, "field 'tvDiscount1'", TextView.class);
        target.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_2, "field 'tvDiscount2'", TextView.class);
        target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvCurrentAddress'", TextView.class);
        // Only a click method is bound here, with no activity field, so the view is kept in
        // viewSure alone.
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'OnClickBtn'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // With no user info the tap goes to login; with no app config it does nothing.
                if (AppUtils.getAppConfig() != null && AppUtils.getUserInfo() != null) {
                    // Both getters were null-checked just above, so these reads happen before the
                    // login checks without risk of a null receiver.
                    String topId = AppUtils.getAppConfig().getTop_id();
                    String username = AppUtils.getUserInfo().getUsername();
                    // Login is checked before authorization, so a user who is both logged out and
                    // unauthorized is sent to login first.
                    if (!AppUtils.isLoggedIn()) {
                        AppUtils.goLogin(target);
                    } else if (!AppUtils.isAuthorized()) {
                        AppUtils.goAuthorize(target);
                    } else {
                        // 取选中的枪号，未选中时为0
                        int gunNo = 0;
                        // Scans every gun, and a later selected item overwrites an earlier one:
                        // guns 3 and 7 both selected give gunNo 7.
                        for (GunItem item : target.gunAdapter.getData()) {
                            if (item.isSelected()) {
                                gunNo = item.getGunNo();
                            }
                        }
                        // The checks run in this order, so only the first failing one shows a
                        // toast: gun, then authCode, then gas id.
                        if (gunNo == 0) {
                            ToastUtil.showToast(target, "请选择枪号");
                        } else if (target.authCode == null) {
                            ToastUtil.showToast(target, "授权码验证失败");
                        } else if (target.gasInfo.getGasId() == null) {
                            ToastUtil.showToast(target, "油站编码错误或为空");
                        } else {
                            // addDetailsOrderStatus(1) runs before the type check, so it also runs when
                            // top_api_type is neither 1 nor 2 and no page opens.
                            target.presenter.addDetailsOrderStatus(1);
                            // Type 1 passes the username as the platform code and type 2 passes
                            // authCode instead; both send the channel id, the gas id and the gun
                            // number.
                            int topApiType = AppUtils.getAppConfig().getTop_api_type();
                            if (topApiType == 1) {
                                Intent intent = new Intent(target, WebViewActivity.class);
                                intent.putExtra("extra_channel_id", topId);
                                intent.putExtra("extra_platform_code", username);
                                intent.putExtra("extra_gas_id", target.gasInfo.getGasId());
                                // Concatenation turns the int into text, so gunNo 7 is sent as
                                // "7".
                                intent.putExtra("extra_gun", "" + gunNo);
                                target.startActivity(intent);
                            } else if (topApiType == 2) {
                                Intent intent = new Intent(target, WebViewActivity.class);
                                intent.putExtra("extra_channel_id", topId);
                                intent.putExtra("extra_auth_code", target.authCode);
                                intent.putExtra("extra_gas_id", target.gasInfo.getGasId());
                                intent.putExtra("extra_gun", "" + gunNo);
                                target.startActivity(intent);
                            }
                        }
                    }
                } else if (!AppUtils.isLoggedIn()) {
                    AppUtils.goLogin(target);
                }
            }
        });
    }

    /**
     * Copies target into a local before nulling the field, so the first call proceeds and a second
     * one throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        GasDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mProgressBar = null;
        target.recyclerViewOil = null;
        target.recyclerViewGun = null;
        target.oil1 = null;
        target.oil2 = null;
        target.oil3 = null;
        target.ivGasIcon = null;
        target.tvGasName = null;
        target.tvMemberPrice = null;
        target.tvDiscount1 = null;
        target.tvDiscount2 = null;
        target.tvCurrentAddress = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // the anonymous listeners that capture target.
        viewOil1.setOnClickListener(null);
        viewOil1 = null;
        viewOil2.setOnClickListener(null);
        viewOil2 = null;
        viewOil3.setOnClickListener(null);
        viewOil3 = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
