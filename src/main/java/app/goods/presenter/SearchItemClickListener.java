package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.SearchResultActivity;

import app.model.GoodsBean;
import g.a.a.a.a.i.d;

/**
 * Opens the details screen for the tapped row of pddResults, sending extra_type 3 with
 * extra_pdd_goods like the other pdd listeners.
 */
public class SearchItemClickListener implements d {
    public final SearchResultActivity activity;

    public SearchItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position must be a valid index into pddResults.
        GoodsBean pddGoods = activity.pddResults.get(position);
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_pdd_goods", pddGoods);
        intent.putExtra("extra_type", 3);
        activity.startActivity(intent);
    }
}
