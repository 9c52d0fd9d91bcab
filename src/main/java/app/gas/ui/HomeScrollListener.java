/*
 * Shows a "no more data" toast when the list comes to rest with its last item fully visible, but
 * only if the last scroll moved up the list. onScrolled stores that direction in
 * fragment.initialized, which onScrollStateChanged then reads.
 */
package app.gas.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortezo.fulloil.main.HomeFragment;

import app.util.ToastUtil;

/**
 * 首页列表滚动监听器。
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {

    public final HomeFragment fragment;

    public HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires a LinearLayoutManager, and the calls below fail if there is no
        // manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 列表滑到底部
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // With 20 items the last item is position 19, which must be completely visible. An
            // empty list also matches, because -1 equals 0 - 1.
            if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                if (fragment.initialized) {
                    ToastUtil.showToast(fragment.getActivity(), "没有更多数据了");
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 上提
        if (dy > 0) {
            fragment.initialized = true;
        } else {// 下拉
            // A dy of 0 also counts as not upward and clears the flag.
            fragment.initialized = false;
        }
    }
}
