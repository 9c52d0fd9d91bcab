package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CatalogReloadListener implements OnRefreshListener {
    public final CatalogActivity activity;

    public CatalogReloadListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        activity.jdAdapter.getData().clear();
        // Restarts the chosen catalog at page 1 (plus its offset), so the response replaces the list.
        activity.page = 1;
        activity.presenter.loadGoods(activity.category2Id, 1 + activity.pageOffset);
    }
}
