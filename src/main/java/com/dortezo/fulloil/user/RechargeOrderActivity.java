/*
 * Lists the member's oil card recharge orders in the shared order list. The title and row layout
 * come from the constructor, the load starts once the presenter is bound, and showRechargeOrders
 * passes the rows on.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.auth.presenter.RechargeOrderListView;
import app.auth.presenter.UserPresenter;
import app.common.AppUtils;
import app.model.RechargeOrder;

import com.dortezo.fulloil.R;

/** 油卡充值订单 (members only): the member's recharge orders, newest first. */
public class RechargeOrderActivity extends OrderListActivity<RechargeOrder> implements RechargeOrderListView {

    public RechargeOrderActivity() {
        super("油卡充值订单", R.layout.item_recharge_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UserPresenter(this).bindRechargeOrderListView(this);
        // Runs after the binding, so the presenter field is set by then.
        presenter.loadRechargeOrders();
    }

    @Override
    protected void showOrder(BaseViewHolder helper, RechargeOrder item) {
        // Status 1 shows as paid; every other value, including unknown ones, shows as unpaid.
        helper.setText(R.id.tv_order_num, item.getOrder_num())
                .setText(R.id.tv_order_money, "¥" + item.getRecharge_money())
                .setText(R.id.tv_order_status, item.getStatus() == 1 ? "已支付" : "未支付")
                .setText(R.id.tv_order_time, AppUtils.formatTimestamp(String.valueOf(item.getCreate_time())));
    }

    @Override
    public void showRechargeOrders(List<RechargeOrder> list) {
        showOrders(list);
    }
}
