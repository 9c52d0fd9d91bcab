package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.GoodsBean;
import g.a.a.a.a.i.d;

/**
 * Opens the details screen for the tapped row of pddGoods, sending extra_type 3 together with
 * extra_pdd_goods.
 */
public class CatalogPddItemClickListener implements d {
    public final CatalogActivity activity;

    public CatalogPddItemClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position must be a valid index into pddGoods.
        GoodsBean pddGoods = activity.pddGoods.get(position);
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_pdd_goods", pddGoods);
        intent.putExtra("extra_type", 3);
        activity.startActivity(intent);
    }
}
