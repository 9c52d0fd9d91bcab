/*
 * When the mall's Pinduoduo list reaches its end, asks the presenter for another page, passing 12
 * and the incremented pddPage.
 */
package app.goods.presenter;

import com.dortezo.fulloil.mall.MallFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * 加载更多监听器 - MallFragment拼多多
 */
public class MallLoadMoreListener implements OnLoadMoreListener {

    public final MallFragment fragment;

    public MallLoadMoreListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Stops the pull-to-refresh spinner before the load-more request goes out.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        // pddPage is pre-incremented in the request below, so the counter keeps its new value
        // whatever the response.
        fragment.pinDuoDuoAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // 更新列表: the next page, which showCatalogHeader appends
        fragment.presenter.loadPddGoods(12, ++fragment.pddPage);
    }
}
