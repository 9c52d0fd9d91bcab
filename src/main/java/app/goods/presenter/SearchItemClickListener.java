/*
 * Opens the details screen for a PDD product tapped in the search results, taking the item from
 * the adapter's own data and sending it with extra_type 3.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.SearchResultActivity;

import app.model.GoodsBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SearchItemClickListener implements OnItemClickListener {
    public final SearchResultActivity activity;

    public SearchItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the list the adapter shows, which may be a sorted copy of pddResults.
        GoodsBean pddGoods = (GoodsBean) adapter.getData().get(position);
        // The GoodsBean travels as an Intent extra, so it must be Parcelable or Serializable;
        // extra_type 3 goes with the extra_pdd_goods key, as in the other PDD listeners, and a
        // non-GoodsBean row throws ClassCastException above.
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_pdd_goods", pddGoods);
        intent.putExtra("extra_type", 3);
        activity.startActivity(intent);
    }
}
