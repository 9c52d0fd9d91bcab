/*
 * Handles a pull-to-refresh on the catalog's PDD list by emptying the adapter's list, resetting
 * the page counter and requesting page 1 again.
 */
package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CatalogRefreshListener implements OnRefreshListener {
    public final CatalogActivity activity;

    public CatalogRefreshListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        activity.pddAdapter.getData().clear();
        // Refresh restarts the same catalog at page 1, so the response replaces the list.
        activity.page = 1;
        // category3Id fills the optId slot of loadPddGoods, and page 1 is passed as a literal that
        // matches the counter just reset.
        activity.presenter.loadPddGoods(activity.category3Id, 1);
    }
}
