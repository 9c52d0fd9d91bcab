package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.MallModel;
import g.a.a.a.a.i.d;

/**
 * Opens the details screen for the tapped row of goods, sending extra_type 1 together with
 * extra_tb_goods.
 */
public class CatalogTbItemClickListener implements d {
    public final CatalogActivity activity;

    public CatalogTbItemClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position must be a valid index into goods.
        MallModel mallModel = activity.goods.get(position);
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_tb_goods", mallModel);
        intent.putExtra("extra_type", 1);
        activity.startActivity(intent);
    }
}
