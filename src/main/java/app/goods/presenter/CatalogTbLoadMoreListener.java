/*
 * Load-more handler that advances the activity's page and asks for that page of the category1Id
 * goods with loadGoodsPage.
 */
package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 加载更多监听器 - CatalogActivity
 */
public class CatalogTbLoadMoreListener implements OnLoadMoreListener {

    public final CatalogActivity activity;

    public CatalogTbLoadMoreListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // nextPage must run first so activity.page already names the next page when the request is
        // made.
        CatalogActivity.nextPage(activity);
        // Unlike CatalogJdLoadMoreListener, no offset is added, so the page passed is exactly
        // activity.page.
        activity.presenter.loadGoodsPage(activity.category1Id, activity.page);
    }
}
