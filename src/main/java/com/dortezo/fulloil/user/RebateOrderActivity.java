/*
 * Lists the member's commission orders. The constructor fixes the title and row layout, onCreate
 * binds the presenter and starts the load, and the presenter's showRebateOrders feeds the rows.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.auth.presenter.RebateOrderListView;
import app.auth.presenter.UserPresenter;
import app.common.AppUtils;
import app.model.CommissionOrderBean;

import com.dortezo.fulloil.R;

/** 返利订单 (members only): the member's commission orders, newest first. */
public class RebateOrderActivity extends OrderListActivity<CommissionOrderBean> implements RebateOrderListView {

    public RebateOrderActivity() {
        super("返利订单", R.layout.item_rebate_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UserPresenter(this).bindRebateOrderListView(this);
        // Must follow super.onCreate and the binding, since the list view and the presenter field
        // are only set up by then.
        presenter.loadRebateOrders();
    }

    @Override
    protected void showOrder(BaseViewHolder helper, CommissionOrderBean item) {
        // Commission and coins are joined into one line; create_time goes through String.valueOf
        // before it is formatted.
        helper.setText(R.id.tv_order_title, item.getTitle())
                .setText(R.id.tv_order_num, item.getOrder_num())
                .setText(R.id.tv_order_money, "佣金 ¥" + item.getCommission_money() + "  返利金币 " + item.getBack_coin())
                .setText(R.id.tv_order_time, AppUtils.formatTimestamp(String.valueOf(item.getCreate_time())));
    }

    @Override
    public void showRebateOrders(List<CommissionOrderBean> list) {
        showOrders(list);
    }
}
