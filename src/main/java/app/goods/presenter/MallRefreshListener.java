/*
 * Handles a swipe refresh on the mall tab by resetting the three page counters to 1, reloading
 * config and the first page from each store, then showing a reload toast.
 */
package app.goods.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.mall.MallFragment;

import app.util.ToastUtil;

public class MallRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    public final MallFragment fragment;

    public MallRefreshListener(MallFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        // Load-more on the Taobao adapter is turned off before reloading; nothing in this method
        // turns it back on.
        fragment.taoBaoAdapter.getLoadMoreModule().setEnableLoadMore(false);
        fragment.page = fragment.jdPage = fragment.pddPage = 1;
        ProductPresenter presenter = fragment.presenter;
        // With no presenter nothing is requested, yet the toast below still shows; 2 is passed as
        // the eliteId for loadGoods and 12 as the PDD opt id.
        if (presenter != null) {
            presenter.loadTkConfig();
            presenter.loadTbGoods(fragment.categoryId, fragment.page);
            presenter.loadGoods(2, fragment.page);
            presenter.loadPddGoods(12, fragment.page);
        }
        ToastUtil.show(fragment.getContext(), R.string.data_have_been_reloaded);
    }
}
