/*
 * Replaces the current details screen with a new one for a tapped Taobao recommendation, passing
 * the chosen goods under extra_tb_goods with type 1.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.MallModel;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 商品详情页点击监听器 - 淘宝推荐商品列表
 */
public class GoodsDetailsTbItemClickListener implements OnItemClickListener {

    public final GoodsDetailsActivity activity;

    public GoodsDetailsTbItemClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The current screen is finished first, so back navigation skips it. Its fields are still
        // read below.
        activity.finish();
        // position indexes tbGoodsList directly, so that list must match the adapter's order.
        MallModel mallModel = activity.tbGoodsList.get(position);
        Intent intent = new Intent(activity.getApplicationContext(), GoodsDetailsActivity.class);
        intent.putExtra("extra_tb_goods", mallModel);
        intent.putExtra("extra_type", 1);
        activity.startActivity(intent);
    }
}
