/*
 * Pull-to-refresh handler that resets the category1Id goods list to its first page, from which
 * CatalogTbLoadMoreListener then advances.
 */
package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新监听器 - CatalogActivity
 */
public class CatalogTbRefreshListener implements OnRefreshListener {

    public final CatalogActivity activity;

    public CatalogTbRefreshListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 清空列表后重新加载第一页
        activity.adapter.getData().clear();
        // Page 1 is requested right after the clear above, so old rows are not shown alongside the
        // new first page.
        activity.page = 1;
        // This is the same loadGoodsPage call the load-more listener makes, with the page fixed at
        // 1 to match the value just stored.
        activity.presenter.loadGoodsPage(activity.category1Id, 1);
    }
}
