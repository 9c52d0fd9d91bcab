/*
 * Load-more callback for the Taobao goods list. Each trigger reads and changes the fragment's
 * public fields, keeps load-more switched on, and asks the presenter for the page after the
 * current one.
 */
package app.goods.presenter;

import com.dortezo.fulloil.mall.MallFragment;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * 加载更多监听器 - MallFragment淘宝
 */
public class MallTbLoadMoreListener implements OnLoadMoreListener {

    public final MallFragment fragment;

    public MallTbLoadMoreListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Stops the swipe spinner first, then asks for the next page, which showCatalogGoodsList
        // appends.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.taoBaoAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The prefix ++ raises the fragment's shared page counter before the call, so page 1 asks
        // for page 2. Nothing here lowers the counter again if that request fails.
        fragment.presenter.loadTbGoods(fragment.categoryId, ++fragment.page);
    }
}
