package app.goods.presenter;

import com.dortezo.fulloil.mall.MallFragment;

import g.a.a.a.a.i.h_2;

/**
 * 加载更多监听器 - MallFragment淘宝
 */
public class MallRefreshListener2 implements h_2 {

    public final MallFragment fragment;

    public MallRefreshListener2(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Stops the swipe spinner first, then finishRefresh is handed the fragment to complete the
        // update.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.taoBaoAdapter.d().a(true);
        MallFragment.finishRefresh(fragment);
    }
}
