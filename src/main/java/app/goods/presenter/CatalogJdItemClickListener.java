package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.Product;
import g.a.a.a.a.i.d;

/**
 * Opens the details screen for the tapped row of jdGoods, sending extra_type 2 together with
 * extra_jd_goods.
 */
public class CatalogJdItemClickListener implements d {
    public final CatalogActivity activity;

    public CatalogJdItemClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position must be a valid index into jdGoods.
        Product jdGoods = activity.jdGoods.get(position);
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_jd_goods", jdGoods);
        intent.putExtra("extra_type", 2);
        activity.startActivity(intent);
    }
}
