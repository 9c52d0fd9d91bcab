/*
 * Opens the details screen for a Taobao product tapped in the catalog list, taking the item from
 * the adapter's own data and sending it with extra_type 1.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.MallModel;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CatalogTbItemClickListener implements OnItemClickListener {
    public final CatalogActivity activity;

    public CatalogTbItemClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the list the adapter shows, which may be a sorted copy of goods.
        MallModel mallModel = (MallModel) adapter.getData().get(position);
        // The MallModel travels as an Intent extra, so it must be Parcelable or Serializable;
        // extra_type 1 goes with the extra_tb_goods key, the same pairing the mall Taobao listener
        // uses, and a non-MallModel row throws ClassCastException above.
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_tb_goods", mallModel);
        intent.putExtra("extra_type", 1);
        activity.startActivity(intent);
    }
}
