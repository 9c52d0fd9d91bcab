/*
 * Base for the order list screens: a subclass passes a title and a row layout, fills each row in
 * showOrder, and hands the loaded list to showOrders, which replaces the adapter's rows in the
 * RecyclerView.
 */
package com.dortezo.fulloil.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.dortezo.fulloil.R;

/**
 * The members' order lists (activity_order_list): a title and the orders the presenter loads,
 * newest first.
 *
 * @param <T> the order type one row shows
 */
public abstract class OrderListActivity<T> extends UserScreenActivity {
    public final String title;
    public final BaseQuickAdapter<T, BaseViewHolder> adapter;

    /** @param itemLayout the layout of one row, filled by {@link #showOrder} */
    protected OrderListActivity(String title, int itemLayout) {
        this.title = title;
        // The adapter is built in the constructor, before onCreate, so it already exists when
        // showOrders is called; each bound row is handed to the subclass.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(itemLayout) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                showOrder(helper, item);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        RecyclerView rv = findViewById(R.id.rv_orders);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    protected abstract void showOrder(BaseViewHolder helper, T item);

    public void showOrders(List<T> list) {
        // setList replaces the current rows; they appear in the order the list arrives in.
        adapter.setList(list);
    }
}
