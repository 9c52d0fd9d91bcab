package app.goods.presenter;

import androidx.annotation.NonNull;

import com.dortezo.fulloil.mall.CatalogActivity;

import g.l.a.b.d.i_2;
import g.l.a.b.h.d;

/**
 * 下拉刷新监听器 - CatalogActivity
 */
public class CatalogLoadMoreListener2 implements d {

    public final CatalogActivity activity;

    public CatalogLoadMoreListener2(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(@NonNull i_2 refreshLayout) {
        // 清空列表后重新加载第一页
        activity.adapter.a_4.clear();
        // Page 1 is requested right after the clear above, so old rows are not shown alongside the
        // new first page.
        activity.presenter.loadCatalogPage(activity.category1Id, 1);
    }
}
