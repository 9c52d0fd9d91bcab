/*
 * Opens the details screen for a tapped Taobao search result, passing the goods under
 * extra_tb_goods with type 1. The results screen stays open underneath, so back returns to it.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.SearchResultActivity;

import app.model.MallModel;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 淘宝商品点击监听器
 */
public class SearchResultTbItemClickListener implements OnItemClickListener {

    public final SearchResultActivity activity;

    public SearchResultTbItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast below assumes this listener is attached only to an adapter of MallModel items. Any
     * other item type would throw ClassCastException.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the list the adapter shows, which may be a sorted copy of tbResults.
        MallModel mallModel = (MallModel) adapter.getData().get(position);
        // The results activity itself is the intent's context, and it is not finished.
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        intent.putExtra("extra_tb_goods", mallModel);
        intent.putExtra("extra_type", 1);
        activity.startActivity(intent);
    }
}
