package app.goods.presenter;

import com.dortezo.fulloil.mall.MallFragment;

import g.a.a.a.a.i.h_2;

/**
 * 加载更多监听器 - MallFragment拼多多
 */
public class MallLoadMoreListener implements h_2 {

    public final MallFragment fragment;

    public MallLoadMoreListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.pinDuoDuoAdapter.d().a(true);
        // 更新列表
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.pinDuoDuoAdapter.d().a(true);
        // Page 0 goes through one adapter call and every later page through the other.
        if (fragment.page == 0) {
            fragment.pinDuoDuoAdapter.b(fragment.pinDuoDuoGoods);
        } else {
            fragment.pinDuoDuoAdapter.a(fragment.pinDuoDuoGoods);
        }
        // A batch under 10 goods takes the first branch, e.g. 7 goods calls f; 10 or more calls e.
        if (fragment.pinDuoDuoGoods.size() < 10) {
            fragment.pinDuoDuoAdapter.d().f();
        } else {
            fragment.pinDuoDuoAdapter.d().e();
        }
        // page grows only after the checks above, so the first call sees page 0.
        fragment.page++;
    }
}
