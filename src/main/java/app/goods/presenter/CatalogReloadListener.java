package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CatalogReloadListener implements OnRefreshListener {
    public final CatalogActivity activity;

    public CatalogReloadListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        activity.jdAdapter.a_4.clear();
        // Restarts at page 1 for type 2, the same type MallRefreshListener loads.
        activity.presenter.loadGoods(2, 1);
    }
}
