/*
 * Opens the details screen for a JD product tapped in the catalog list, taking the item from the
 * adapter's own data and sending it with extra_type 2.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

import app.model.Product;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CatalogJdItemClickListener implements OnItemClickListener {
    public final CatalogActivity activity;

    public CatalogJdItemClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the list the adapter shows, which may be a sorted copy of jdGoods.
        Product jdGoods = (Product) adapter.getData().get(position);
        // The Product travels as an Intent extra, so it must be Parcelable or Serializable;
        // extra_type 2 goes with the extra_jd_goods key, the same pairing the mall JD listener
        // uses, and a non-Product row throws ClassCastException above.
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_jd_goods", jdGoods);
        intent.putExtra("extra_type", 2);
        activity.startActivity(intent);
    }
}
