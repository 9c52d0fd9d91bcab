package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.auth.presenter.AuthPresenter;
import app.auth.presenter.FriendListView;
import app.auth.presenter.UserPresenter;
import app.common.AppUtils;
import app.model.OrderItem;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 加油订单 (members only): the member's gas orders, newest first. */
public class GasOrderActivity extends AppCompatActivity implements FriendListView {
    public AuthPresenter presenter;
    public View progress;
    public TextView tvEmpty;
    public final BaseQuickAdapter<OrderItem, BaseViewHolder> adapter =
            new BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_gas_order) {
                @Override
                protected void convert(BaseViewHolder helper, OrderItem item) {
                    helper.setText(R.id.tv_order_num, "订单 " + item.getId())
                            .setText(R.id.tv_order_status, "状态 " + item.getApi_code())
                            .setText(R.id.tv_order_time, AppUtils.formatTimestamp(String.valueOf(item.getCreate_time())));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ((TextView) findViewById(R.id.tv_title)).setText("加油订单");
        progress = findViewById(R.id.pb_loading);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rv = findViewById(R.id.rv_orders);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        new UserPresenter(this).bindFriendListView(this);
        presenter.loadContacts();
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void attachPresenter(Object presenter) {
        this.presenter = (AuthPresenter) presenter;
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showFriends(List<OrderItem> list) {
        adapter.setList(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
