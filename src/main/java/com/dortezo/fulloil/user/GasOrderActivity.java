/*
 * Order list screen for gas orders. The base class gets the title and the row layout, and onCreate
 * binds a UserPresenter and asks it for the orders. The list arrives in showGasOrders and is
 * handed to the base showOrders, which fills rows through showOrder.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.auth.presenter.GasOrderListView;
import app.auth.presenter.UserPresenter;
import app.common.AppUtils;
import app.model.OrderItem;

import com.dortezo.fulloil.R;

/** 加油订单 (members only): the member's gas orders, newest first. */
public class GasOrderActivity extends OrderListActivity<OrderItem> implements GasOrderListView {

    public GasOrderActivity() {
        super("加油订单", R.layout.item_gas_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base list screen is set up before any orders can
        // arrive.
        super.onCreate(savedInstanceState);
        new UserPresenter(this).bindGasOrderListView(this);
        presenter.loadGasOrders();
    }

    @Override
    protected void showOrder(BaseViewHolder helper, OrderItem item) {
        // Each row shows the id and the raw api_code as text, so id 1024 gives "订单 1024".
        // create_time is turned into a string and formatted by AppUtils.
        helper.setText(R.id.tv_order_num, "订单 " + item.getId())
                .setText(R.id.tv_order_status, "状态 " + item.getApi_code())
                .setText(R.id.tv_order_time, AppUtils.formatTimestamp(String.valueOf(item.getCreate_time())));
    }

    @Override
    public void showGasOrders(List<OrderItem> list) {
        showOrders(list);
    }
}
