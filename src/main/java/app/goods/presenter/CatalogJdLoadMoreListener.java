/*
 * Load-more handler that advances the activity's page and asks its presenter for that page of the
 * category2Id goods.
 */
package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 加载更多监听器 - CatalogActivity
 */
public class CatalogJdLoadMoreListener implements OnLoadMoreListener {

    public final CatalogActivity activity;

    public CatalogJdLoadMoreListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // nextPage runs before the request, so activity.page already holds the page to fetch and
        // the current page is not loaded again.
        CatalogActivity.nextPage(activity);
        // The request adds pageOffset without storing it: page 3 with offset 1 asks for 4, while
        // activity.page stays 3.
        activity.presenter.loadGoods(activity.category2Id,
            activity.page + activity.pageOffset);
    }
}
