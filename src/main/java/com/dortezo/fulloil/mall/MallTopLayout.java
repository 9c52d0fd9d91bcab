/*
 * Builds the mall page header: a banner, a scrolling notice line and a five-column grid of
 * category tiles. The constructor inflates the layout into this view, gives the banner its image
 * loader and fills the grid with label set 1. loadCatalog can later switch to set 2 or 3 by
 * clearing the shared catalogItems list and attaching a fresh adapter and click handler. A tile
 * tap stores the tapped CatalogBean in selectedItem, then passes it with its view to the
 * OnTopicClickListener if one is set. The caller supplies banner pages and banner clicks through
 * setBannerImages and setBannerOnClickListener.
 */
package com.dortezo.fulloil.mall;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dortezo.fulloil.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.model.CatalogBean;
import app.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallTopLayout extends ConstraintLayout implements OnBannerListener {

    /**
     * Looked up again by each loadCatalog call that matches a case; it stays null until the
     * constructor's first call.
     */
    public RecyclerView recyclerView;
    /**
     * Replaced by each matching loadCatalog call. The tile click handlers read this field rather
     * than a local, so they see the adapter that is current when the tap happens.
     */
    public MallTopCatalogAdapter catalogAdapter;
    public Banner banner;
    /**
     * Ten labels for set 1. loadCatalog picks entries by fixed index and pairs each with an icon,
     * so reordering this array changes which icon a label gets.
     */
    public String[] primaryCategories = {"女装", "母婴", "化妆品", "居家", "鞋品首饰", "美食", "文体车品", "数码家电", "男装", "内衣"};
    /**
     * Labels for set 2, also picked by fixed index in loadCatalog, so their order must match the
     * icon order there.
     */
    public String[] secondaryCategories = {"手机通讯", "家用电器", "服装内饰", "母婴", "美妆护肤", "食品饮料", "居家生活", "鞋品箱包", "汽车用品", "家用电器", "全部"};
    /**
     * Fifteen labels for set 3, paired by index with fifteen icons in loadCatalog.
     */
    public String[] tertiaryCategories = {"美食", "女装", "男装", "家电", "居家生活", "箱包皮具", "个人护理", "汽车用品", "母婴", "运动", "内衣", "手机", "成人用品", "美容护肤", "全部"};
    /**
     * Created before the constructor calls loadCatalog(1), which clears and refills it. The same
     * list object is handed to every adapter built here.
     */
    public List<CatalogBean> catalogItems;
    public TextView titleView;
    /**
     * The last tapped tile. It is set before the listener runs and is not cleared when loadCatalog
     * switches sets.
     */
    public CatalogBean selectedItem;
    /**
     * May be null; a tap then only updates selectedItem.
     */
    public OnTopicClickListener topicClickListener;

    /**
     * A null text shows a fixed welcome line instead. Either way the text goes into marquee mode,
     * which only scrolls while the view is selected, so setSelected(true) is needed for the
     * animation to run.
     */
    public void setNoticeText(String text) {
        if (text == null) {
            titleView.setText("欢迎使用畅行app");
            titleView.setSelected(true);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setHorizontallyScrolling(true);
        } else {
            titleView.setText(text);
            titleView.setSelected(true);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setHorizontallyScrolling(true);
        }
    }

    /**
     * Delegates to the two-argument constructor with no attributes, so views built in code and
     * inflated views go through the same setup.
     */
    public MallTopLayout(Context context) {
        this(context, null);
    }

    public MallTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        catalogItems = new ArrayList<>();
        // Passing this as the root attaches the inflated layout as children of this
        // ConstraintLayout. That is why later findViewById calls on this view find the banner,
        // notice and grid widgets.
        View contentView = View.inflate(context, R.layout.mall_layout_topview, this);
        banner = contentView.findViewById(R.id.banner_ad);
        // image loader used by the banner
        banner.setAdapter(new GlideImageLoader());
        // Must be found here, because setNoticeText uses it without a null check.
        titleView = findViewById(R.id.tv_notice_title);
        // Shows set 1 right away, so the grid is filled as soon as the view is built.
        loadCatalog(1);
    }

    /**
     * type 1, 2 or 3 selects a label set with 10, 10 or 15 tiles. Any other value leaves the list,
     * adapter and grid untouched. Each call clears the shared catalogItems list and builds a new
     * adapter and click listener over it, replacing the previous ones.
     */
    public void loadCatalog(int type) {
        switch (type) {
            case 1:
                catalogItems.clear();
                catalogItems.add(new CatalogBean(primaryCategories[0], R.drawable.nu_zhuang));
                catalogItems.add(new CatalogBean(primaryCategories[1], R.drawable.mu_ying));
                catalogItems.add(new CatalogBean(primaryCategories[2], R.drawable.hua_zhuang));
                catalogItems.add(new CatalogBean(primaryCategories[3], R.drawable.ju_jia));
                catalogItems.add(new CatalogBean(primaryCategories[4], R.drawable.xie_xian));
                catalogItems.add(new CatalogBean(primaryCategories[5], R.drawable.mei_shi));
                catalogItems.add(new CatalogBean(primaryCategories[6], R.drawable.wen_ti));
                catalogItems.add(new CatalogBean(primaryCategories[7], R.drawable.shu_ma));
                catalogItems.add(new CatalogBean(primaryCategories[8], R.drawable.nan_zhuang));
                catalogItems.add(new CatalogBean(primaryCategories[9], R.drawable.nei_yi));
                recyclerView = findViewById(R.id.recyclerView);
                // Five columns, so ten tiles make two full rows and fifteen tiles make three.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
                catalogAdapter = new MallTopCatalogAdapter(catalogItems);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(catalogAdapter);
                catalogAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // position indexes the adapter's data. The bean is stored before the
                        // callback, so the listener can also read selectedItem.
                        selectedItem = catalogAdapter.getData().get(position);
                        if (topicClickListener != null) {
                            topicClickListener.onItemClick(view, selectedItem);
                        }
                    }
                });
                break;
            // Same wiring as set 1, with a different list of labels and icons.
            case 2:
                catalogItems.clear();
                catalogItems.add(new CatalogBean(secondaryCategories[0], R.drawable.shou_ji));
                catalogItems.add(new CatalogBean(secondaryCategories[1], R.drawable.jia_dian));
                catalogItems.add(new CatalogBean(secondaryCategories[2], R.drawable.fu_zhuang));
                catalogItems.add(new CatalogBean(secondaryCategories[3], R.drawable.mu_ying2));
                catalogItems.add(new CatalogBean(secondaryCategories[4], R.drawable.mei_zhuang));
                catalogItems.add(new CatalogBean(secondaryCategories[5], R.drawable.yin_liao));
                catalogItems.add(new CatalogBean(secondaryCategories[6], R.drawable.hu_huan));
                catalogItems.add(new CatalogBean(secondaryCategories[7], R.drawable.xie_bao));
                catalogItems.add(new CatalogBean(secondaryCategories[8], R.drawable.qi_che));
                catalogItems.add(new CatalogBean(secondaryCategories[10], R.drawable.qu_bu));

                recyclerView = findViewById(R.id.recyclerView);
                GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 5);
                catalogAdapter = new MallTopCatalogAdapter(catalogItems);
                recyclerView.setLayoutManager(layoutManager2);
                recyclerView.setAdapter(catalogAdapter);
                catalogAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        selectedItem = catalogAdapter.getData().get(position);
                        if (topicClickListener != null) {
                            topicClickListener.onItemClick(view, selectedItem);
                        }
                    }
                });
                break;
            // Same wiring again, with fifteen tiles filling three rows of five.
            case 3:
                catalogItems.clear();
                catalogItems.add(new CatalogBean(tertiaryCategories[0], R.drawable.mei_shi1));
                catalogItems.add(new CatalogBean(tertiaryCategories[1], R.drawable.nv_zhuang));
                catalogItems.add(new CatalogBean(tertiaryCategories[2], R.drawable.nan_zhuang1));
                catalogItems.add(new CatalogBean(tertiaryCategories[3], R.drawable.jia_dian1));
                catalogItems.add(new CatalogBean(tertiaryCategories[4], R.drawable.ju_jia1));
                catalogItems.add(new CatalogBean(tertiaryCategories[5], R.drawable.xiang_bao));
                catalogItems.add(new CatalogBean(tertiaryCategories[6], R.drawable.wei_hu));
                catalogItems.add(new CatalogBean(tertiaryCategories[7], R.drawable.qi_che1));
                catalogItems.add(new CatalogBean(tertiaryCategories[8], R.drawable.mu_ying1));
                catalogItems.add(new CatalogBean(tertiaryCategories[9], R.drawable.yun_dong));
                catalogItems.add(new CatalogBean(tertiaryCategories[10], R.drawable.nei_yi1));
                catalogItems.add(new CatalogBean(tertiaryCategories[11], R.drawable.shou_ji1));
                catalogItems.add(new CatalogBean(tertiaryCategories[12], R.drawable.cheng_ren));
                catalogItems.add(new CatalogBean(tertiaryCategories[13], R.drawable.mei_rong));
                catalogItems.add(new CatalogBean(tertiaryCategories[14], R.drawable.qu_bu1));

                recyclerView = findViewById(R.id.recyclerView);
                GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 5);
                catalogAdapter = new MallTopCatalogAdapter(catalogItems);
                recyclerView.setLayoutManager(layoutManager3);
                recyclerView.setAdapter(catalogAdapter);
                catalogAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        selectedItem = catalogAdapter.getData().get(position);
                        if (topicClickListener != null) {
                            topicClickListener.onItemClick(view, selectedItem);
                        }
                    }
                });

                break;
        }
    }

    /**
     * The banner keeps this list as its pages; start() shows them.
     */
    public void setBannerImages(List<?> mImageResource) {
        // banner image list and page count
        banner.setDatas(mImageResource);
    }

    /**
     * Replaces any banner click listener set earlier.
     */
    public void setBannerOnClickListener(OnBannerListener listener) {
        // banner click listener
        banner.setOnBannerListener(listener);
    }

    /**
     * Can be called before or after loadCatalog, because the click handlers read this field when a
     * tap happens.
     */
    public void setOnTopTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    /**
     * Receives the tapped tile's view and the CatalogBean behind it.
     */
    public interface OnTopicClickListener {
        void onItemClick(View view, CatalogBean model);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
    }
}
