package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import g.l.a.b.d.i_2;
import g.l.a.b.h.b;

/**
 * 加载更多监听器 - CatalogActivity
 */
public class CatalogRefreshListener2 implements b {

    public final CatalogActivity activity;

    public CatalogRefreshListener2(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull i_2 refreshLayout) {
        // nextPage runs before the request, so activity.page already holds the page to fetch and
        // the current page is not loaded again.
        CatalogActivity.nextPage(activity);
        activity.presenter.loadCatalogGoods(2,
            activity.page);
    }
}
