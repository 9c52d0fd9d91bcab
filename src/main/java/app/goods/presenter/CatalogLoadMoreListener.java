package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class CatalogLoadMoreListener implements OnLoadMoreListener {
    public final CatalogActivity activity;

    public CatalogLoadMoreListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances before loading, so the request uses the new page number of the same
        // catalog.
        CatalogActivity.nextPage(activity);
        activity.presenter.loadPddGoods(activity.category3Id, activity.page);
    }
}
