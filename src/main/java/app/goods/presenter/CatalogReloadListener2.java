package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import g.l.a.b.d.i_2;
import g.l.a.b.h.b;

/**
 * 加载更多监听器 - CatalogActivity
 */
public class CatalogReloadListener2 implements b {

    public final CatalogActivity activity;

    public CatalogReloadListener2(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull i_2 refreshLayout) {
        // nextPage must run first so activity.page already names the next page when the request is
        // made.
        CatalogActivity.nextPage(activity);
        activity.presenter.loadCatalogPage(activity.category1Id, activity.page);
    }
}
