/*
 * Fades in the details screen's toolbar, top strip and title as the list scrolls, and swaps which
 * back icon is visible. A running scroll total is mapped to a 0–1 blend factor until it passes a
 * fixed threshold. Beyond that point everything is drawn at full target color.
 */
package app.goods.presenter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;

/**
 * 商品详情页滚动监听器
 */
public class GoodsDetailsScrollListener extends RecyclerView.OnScrollListener {

    public final GoodsDetailsActivity activity;
    /**
     * Running sum of every dy reported. It starts at 0, so the list is assumed to begin at the
     * top.
     */
    public int scrollOffset = 0;
    /**
     * Scroll distance, in the same units as dy, over which the fade runs.
     */
    public int toolbarThreshold = 227;

    public GoodsDetailsScrollListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollOffset += dy;

        if (scrollOffset <= toolbarThreshold) {
            // Worked example: a total of 113 gives 113 / 227, about 0.5, so the bar is drawn
            // halfway between transparent and the bar color.
            float scale = (float) scrollOffset / toolbarThreshold;
            activity.mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                    ContextCompat.getColor(activity, R.color.goods_details_bar), scale));
            activity.mViewTop.setBackgroundColor(ColorUtils.blendARGB(0x00000000,
                    ContextCompat.getColor(activity, R.color.goods_details_bar), scale));
            activity.mTvTitle.setTextColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                    ContextCompat.getColor(activity, R.color.c_33), scale));
            // Up to the threshold, the back icon with the grey background is shown instead of the
            // plain one.
            activity.mIvBack.setVisibility(View.GONE);
            activity.mIvBackGrayBg.setVisibility(View.VISIBLE);
        } else {
            // Past the threshold, a ratio of 1 yields the full target colors, so further scrolling
            // changes nothing visible.
            activity.mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                    ContextCompat.getColor(activity, R.color.goods_details_bar), 1f));
            activity.mViewTop.setBackgroundColor(ColorUtils.blendARGB(0x00000000,
                    ContextCompat.getColor(activity, R.color.goods_details_bar), 1f));
            activity.mTvTitle.setTextColor(ColorUtils.blendARGB(Color.TRANSPARENT,
                    ContextCompat.getColor(activity, R.color.c_33), 1f));
            activity.mIvBack.setVisibility(View.VISIBLE);
            activity.mIvBackGrayBg.setVisibility(View.GONE);
        }
    }
}
