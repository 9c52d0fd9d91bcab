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
import app.auth.presenter.ContactListView;
import app.auth.presenter.UserPresenter;
import app.common.AppUtils;
import app.model.RechargeOrder;
import app.util.ToastUtil;

import com.dortezo.fulloil.R;

/** 油卡充值订单 (members only): the member's recharge orders, newest first. */
public class RechargeOrderActivity extends AppCompatActivity implements ContactListView {
    public AuthPresenter presenter;
    public View progress;
    public TextView tvEmpty;
    public final BaseQuickAdapter<RechargeOrder, BaseViewHolder> adapter =
            new BaseQuickAdapter<RechargeOrder, BaseViewHolder>(R.layout.item_recharge_order) {
                @Override
                protected void convert(BaseViewHolder helper, RechargeOrder item) {
                    helper.setText(R.id.tv_order_num, item.getOrder_num())
                            .setText(R.id.tv_order_money, "¥" + item.getRecharge_money())
                            .setText(R.id.tv_order_status, item.getStatus() == 1 ? "已支付" : "未支付")
                            .setText(R.id.tv_order_time, AppUtils.formatTimestamp(String.valueOf(item.getCreate_time())));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ((TextView) findViewById(R.id.tv_title)).setText("油卡充值订单");
        progress = findViewById(R.id.pb_loading);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rv = findViewById(R.id.rv_orders);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        new UserPresenter(this).bindContactListView(this);
        presenter.loadFriends();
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
    public void showContacts(List<RechargeOrder> list) {
        adapter.setList(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
