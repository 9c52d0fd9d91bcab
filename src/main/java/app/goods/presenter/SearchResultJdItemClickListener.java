/*
 * Opens the details screen for a tapped JD search result, passing the product under extra_jd_goods
 * with type 2. The results screen stays open underneath, so back returns to it.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.SearchResultActivity;

import app.model.Product;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 京东商品点击监听器
 */
public class SearchResultJdItemClickListener implements OnItemClickListener {

    public final SearchResultActivity activity;

    public SearchResultJdItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast below assumes this listener is attached only to an adapter of Product items. Any
     * other item type would throw ClassCastException.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the list the adapter shows, which may be a sorted copy of jdResults.
        Product jdGoods = (Product) adapter.getData().get(position);
        // The results activity itself is the intent's context, and it is not finished.
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_jd_goods", jdGoods);
        intent.putExtra("extra_type", 2);
        activity.startActivity(intent);
    }
}
