package app.goods.presenter;

import com.dortezo.fulloil.mall.MallFragment;

import g.a.a.a.a.i.h_2;

/**
 * 加载更多监听器 - MallFragment京东
 */
public class MallSecondaryLoadMoreListener implements h_2 {

    public final MallFragment fragment;

    public MallSecondaryLoadMoreListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.jingDongAdapter.d().a(true);
        // 更新列表
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.jingDongAdapter.d().a(true);
        // Page 0 goes through one adapter call and every later page through the other.
        if (fragment.page == 0) {
            fragment.jingDongAdapter.b(fragment.jingDongSkus);
        } else {
            fragment.jingDongAdapter.a(fragment.jingDongSkus);
        }
        // A batch under 10 skus takes the first branch, e.g. 7 skus calls f; 10 or more calls e.
        if (fragment.jingDongSkus.size() < 10) {
            fragment.jingDongAdapter.d().f();
        } else {
            fragment.jingDongAdapter.d().e();
        }
        // page grows only after the checks above, so the first call sees page 0.
        fragment.page++;
    }
}
