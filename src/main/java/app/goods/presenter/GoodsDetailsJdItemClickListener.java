/*
 * Replaces the current details screen with a new one for a tapped JD recommendation, passing the
 * chosen product under extra_jd_goods with type 2.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.Product;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 商品详情页点击监听器 - 京东推荐商品列表
 */
public class GoodsDetailsJdItemClickListener implements OnItemClickListener {

    public final GoodsDetailsActivity activity;

    public GoodsDetailsJdItemClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Finishing first keeps stacked details screens from piling up. The activity's fields
        // remain readable for the rest of this method.
        activity.finish();
        // position indexes jdGoodsList directly, so that list must be in the order the adapter
        // shows.
        Product jdGoods = activity.jdGoodsList.get(position);
        Intent intent = new Intent(activity.getApplicationContext(), GoodsDetailsActivity.class);
        intent.putExtra("extra_jd_goods", jdGoods);
        intent.putExtra("extra_type", 2);
        activity.startActivity(intent);
    }
}
