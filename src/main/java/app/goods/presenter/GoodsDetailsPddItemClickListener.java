/*
 * Replaces the current details screen with a new one for a tapped Pinduoduo recommendation,
 * passing the chosen goods under extra_pdd_goods with type 3.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.GoodsBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 商品详情页点击监听器 - 拼多多推荐商品列表
 */
public class GoodsDetailsPddItemClickListener implements OnItemClickListener {

    public final GoodsDetailsActivity activity;

    public GoodsDetailsPddItemClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The current screen is finished before the next one starts, so back navigation skips it.
        // Its fields are still read below.
        activity.finish();
        // position indexes pddGoodsList directly, so that list must match the adapter's order.
        GoodsBean goodsBean = activity.pddGoodsList.get(position);
        Intent intent = new Intent(activity.getApplicationContext(), GoodsDetailsActivity.class);
        intent.putExtra("extra_pdd_goods", goodsBean);
        intent.putExtra("extra_type", 3);
        activity.startActivity(intent);
    }
}
