/*
 * When the mall's JD list reaches its end, asks the presenter for another page, passing 2 and the
 * incremented jdPage.
 */
package app.goods.presenter;

import com.dortezo.fulloil.mall.MallFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * 加载更多监听器 - MallFragment京东
 */
public class MallSecondaryLoadMoreListener implements OnLoadMoreListener {

    public final MallFragment fragment;

    public MallSecondaryLoadMoreListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Stops the pull-to-refresh spinner before the load-more request goes out.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        // jdPage is pre-incremented in the request below, so the counter keeps its new value
        // whatever the response.
        fragment.jingDongAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // 更新列表: the next page, which showCatalogBanner appends
        fragment.presenter.loadGoods(2, ++fragment.jdPage);
    }
}
