package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CatalogRefreshListener implements OnRefreshListener {
    public final CatalogActivity activity;

    public CatalogRefreshListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        activity.pddAdapter.a_4.clear();
        // Refresh restarts at page 1 with 12 per page, the same size load-more uses.
        activity.presenter.loadPageWithSize(12, 1);
    }
}
