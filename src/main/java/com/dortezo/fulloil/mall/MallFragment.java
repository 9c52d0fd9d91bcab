/*
 * Shows a shopping screen with three switchable product lists. Each list is a two-column grid
 * under a shared header holding banners, a notice text and a catalog row. onActivityCreated builds
 * the lists and adapters, wires the load-more, refresh, banner and item listeners, attaches a
 * GoodsPresenter and starts its loads. The CatalogView methods then fill the list behind each
 * adapter and set its load-more state. onClick puts the chosen tab's adapter into the recycler and
 * rebuilds the header. Views are bound in onCreateView and released in onDestroy, so the loading
 * methods check for null bindings.
 */
package com.dortezo.fulloil.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortezo.fulloil.R;

import app.common.AppUtils;
import common.app.main.dialog.LoadingDialog;
import app.network.TaskStatus;
import app.goods.presenter.CatalogView;
import app.goods.presenter.ProductPresenter;
import app.goods.presenter.MallCatalogItemListener;
import app.goods.presenter.MallBannerTapListener;
import app.goods.presenter.MallJdItemClickListener;
import app.goods.presenter.MallCatalogTypeListener;
import app.goods.presenter.MallBannerSelectListener;
import app.goods.presenter.MallPddItemClickListener;
import app.goods.presenter.MallRefreshListener;
import app.goods.presenter.MallBannerOpenListener;
import app.goods.presenter.MallTbItemClickListener;
import app.goods.presenter.MallCatalogCategoryListener;
import app.goods.presenter.MallTbLoadMoreListener;
import app.goods.presenter.MallLoadMoreListener;
import app.goods.presenter.MallSecondaryLoadMoreListener;
import app.goods.presenter.MallTopCatalogClickListener;
import app.goods.presenter.GoodsPresenter;
import app.goods.presenter.MallBannerClickListener;
import app.goods.presenter.MallRefreshTask;
import app.model.AppConfig;
import app.model.BannerItem;
import app.model.CatalogHeader;
import app.model.OilHeaderItem;
import app.model.GoodsBean;
import app.model.MallModel;
import app.model.CatalogBanner;
import app.model.Product;
import app.model.PddSearchData;
import app.model.ProductList;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * OnClickListener receives the taps routed by the ButterKnife binding, and CatalogView is the
 * interface the presenter is given through attachCatalogView. Each list field is shared with its
 * adapter and changed in place.
 */
public class MallFragment extends Fragment implements View.OnClickListener, CatalogView {

    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loading_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tb_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_tao_bao)
    public TextView mTvTaoBao;
    @BindView(R.id.tv_jing_dong)
    public TextView mTvJingDong;
    @BindView(R.id.tv_pdd)
    public TextView mTvPinDuoDuo;
    /**
     * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroy sets the six bound
     * view fields back to null.
     */
    public Unbinder unbinder;
    public ProductPresenter presenter;
    public List<MallModel> taoBaoGoods;
    public List<Product> jingDongSkus;
    public List<GoodsBean> pinDuoDuoGoods;
    /**
     * Header of whichever adapter is shown. onClick replaces it with a new instance on every tab
     * switch, and showCatalogGoods and showCategories write to the current one, so they need
     * onActivityCreated to have created it first.
     */
    public MallTopLayout topLayout;
    /**
     * Set to 17 in onActivityCreated before loadTbGoods reads it.
     */
    public int categoryId;
    //广告图
    public List<String> bannerImages = new ArrayList<>();
    //跳转地址
    public List<String> bannerRedirectUrls = new ArrayList<>();
    /**
     * Page counters for the three lists. A value of 1 makes showCatalogGoodsList,
     * showCatalogBanner and showCatalogHeader clear their list before adding.
     */
    public int page = 1;
    public int jdPage = 1;
    public int pddPage = 1;
    public LoadingDialog loadingDialog;
    public MallTaoBaoAdapter taoBaoAdapter;
    public MallJingDongAdapter jingDongAdapter;
    public MallPinDDAdapter pinDuoDuoAdapter;
    /**
     * Gets two new OilHeaderItem entries on every showCatalogGoods call with a non-null list, so
     * it grows by two per call.
     */
    public List<OilHeaderItem> placeholderItems = new ArrayList<>();
    /**
     * Starts as an empty list so the tab cases can call isEmpty before any agent data arrives;
     * showCatalogGoods replaces it by reference.
     */
    public List<AppConfig> shopList = new ArrayList<>();

    @Override
    public void setPresenter(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
        this.presenter = (ProductPresenter) o;
    }

    @Override
    public void showLoading() {
        // mProgressBar is null before ButterKnife binds it and after unbind clears it, hence the
        // checks here and in hideLoading.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
        // Also stops the pull-to-refresh spinner, so one call ends both kinds of loading
        // indicator.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 数据返回 刷新数据
     *
     * @param mallModels
     */
    @Override
    public void showCatalogGoodsList(List<MallModel> mallModels) {
        // Page 1 (first load, refresh) replaces the contents with mallModels; a later page, asked
        // for by load more, is appended. taoBaoGoods must be the same list instance that
        // taoBaoAdapter holds, or notifyDataSetChanged shows stale rows.
        if (page == 1) taoBaoGoods.clear();
        if (page == 0) {
            taoBaoGoods.addAll(mallModels);
        } else {
            taoBaoGoods.addAll(mallModels);
        }
        taoBaoAdapter.notifyDataSetChanged();
        // Passes the size of the page just received, not the list total, so a short last page ends
        // loading more.
        finishRefresh(this, mallModels.size());
    }

    @Override
    public void showCatalogGoods(List<AppConfig> goods) {
        shopList = goods;
        if (shopList != null) {
            OilHeaderItem oilHeaderItem = new OilHeaderItem();
            // Each call with a non-null list adds two more placeholders.
            placeholderItems.add(oilHeaderItem);
            OilHeaderItem oilHeaderItem2 = new OilHeaderItem();
            placeholderItems.add(oilHeaderItem2);
            // The notice comes from the first entry, so a non-null goods needs at least one
            // element or get(0) throws IndexOutOfBoundsException.
            topLayout.setNoticeText(goods.get(0).getShop_roll_message());
        }
    }

    /**
     * 京东目录
     *
     * @param catalogBanner
     */
    @Override
    public void showCatalogBanner(CatalogBanner catalogBanner) {
        // Page 1 replaces the list, a later page is appended. catalogBanner and its data must be
        // non-null.
        if (jdPage == 1) jingDongSkus.clear();
        ProductList productList = catalogBanner.getData();
        if (page == 0) {
            jingDongSkus.addAll(productList.getList());
        } else {
            jingDongSkus.addAll(productList.getList());
        }
        jingDongAdapter.notifyDataSetChanged();
        // Uses the same page-size rule as finishRefresh. A page of 7 ends loading more; a page of
        // 10 completes it so the next page can be requested.
        if (productList.getList().size() < 10) jingDongAdapter.getLoadMoreModule().loadMoreEnd();
        else jingDongAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * 拼多多目录
     *
     * @param catalogHeader
     */
    @Override
    public void showCatalogHeader(CatalogHeader catalogHeader) {
        // Follows the same replace-or-append rule as the other tabs. catalogHeader.getData() must
        // be non-null.
        if (pddPage == 1) pinDuoDuoGoods.clear();
        PddSearchData goodsList = catalogHeader.getData();
        if (page == 0) {
            pinDuoDuoGoods.addAll(goodsList.getList());
        } else {
            pinDuoDuoGoods.addAll(goodsList.getList());
        }
        pinDuoDuoAdapter.notifyDataSetChanged();
        // A page of 10 or more leaves loading more open; any shorter page ends it.
        if (goodsList.getList().size() < 10) pinDuoDuoAdapter.getLoadMoreModule().loadMoreEnd();
        else pinDuoDuoAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * 界面初始化完成后需要处理
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the ButterKnife fields used below are already bound.
        super.onActivityCreated(savedInstanceState);
        // The Taobao tab starts selected at size 16, the same look the Taobao case of onClick
        // sets.
        mTvTaoBao.setSelected(true);
        mTvTaoBao.setTextSize(16);

        taoBaoGoods = new ArrayList<>();
        taoBaoAdapter = new MallTaoBaoAdapter(taoBaoGoods);

        if (taoBaoGoods.size() == 0) {
            taoBaoGoods = new ArrayList<>();
            //绑定
            presenter = new GoodsPresenter(getActivity());
            presenter.attachCatalogView(this);
            //载入一些默认数据
            presenter.loadGoodsPage(categoryId, page);

            taoBaoAdapter = new MallTaoBaoAdapter(taoBaoGoods);
        }
        jingDongSkus = new ArrayList<>();
        jingDongAdapter = new MallJingDongAdapter(jingDongSkus);

        pinDuoDuoGoods = new ArrayList<>();
        pinDuoDuoAdapter = new MallPinDDAdapter(pinDuoDuoGoods);

        // Two-column grid; each tab case installs a fresh one with the same span.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        topLayout = new MallTopLayout(getContext());
        // 淘宝产品列表
        //那些是置顶的
        taoBaoAdapter.addHeaderView(topLayout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this.getContext(), R.color.bg_b8));
        // The header is the adapter's first row, so it scrolls away with the goods.
        mRecyclerView.setAdapter(taoBaoAdapter);

        //上拉加载更多
        taoBaoAdapter.getLoadMoreModule();
        // Auto load more requests the next page when the last row comes into view.
        // setEnableLoadMoreIfNotFullPage(false) stops it from firing while the rows do not fill
        // the screen.
        taoBaoAdapter.getLoadMoreModule().setOnLoadMoreListener(new MallTbLoadMoreListener(this));
        taoBaoAdapter.getLoadMoreModule().setAutoLoadMore(true);
        taoBaoAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        // The JD and PDD adapters get the same load-more settings now, even though neither is
        // shown until its tab is chosen.
        jingDongAdapter.getLoadMoreModule().setOnLoadMoreListener(new MallSecondaryLoadMoreListener(MallFragment.this));
        jingDongAdapter.getLoadMoreModule().setAutoLoadMore(true);
        jingDongAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        pinDuoDuoAdapter.getLoadMoreModule().setOnLoadMoreListener(new MallLoadMoreListener(MallFragment.this));
        pinDuoDuoAdapter.getLoadMoreModule().setAutoLoadMore(true);
        pinDuoDuoAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        //可刷新的
        mSwipeRefreshLayout.setOnRefreshListener(new MallRefreshListener(MallFragment.this));

        //广告点击
        topLayout.setBannerOnClickListener(new MallBannerOpenListener(MallFragment.this));
        //淘宝事件
        taoBaoAdapter.setOnItemClickListener(new MallTbItemClickListener(MallFragment.this));
        //置顶的那些
        topLayout.setOnTopTopicClickListener(new MallCatalogCategoryListener(MallFragment.this));

        // Must be set before loadTbGoods below reads it.
        categoryId = 17;

        // Replaces the presenter built earlier; this instance is the one that runs the loads below
        // and is cancelled in onDetach.
        presenter = new GoodsPresenter(getContext());
        presenter.attachCatalogView(this);

        loadingDialog = new LoadingDialog(getActivity(), R.style.progress_dialog);
        //刷新数据
        long delayMillis = 1500;
        // new Handler() binds to the calling thread's looper, here the main thread, so
        // MallRefreshTask runs on the UI thread 1500 ms later.
        new Handler().postDelayed(new MallRefreshTask(this), delayMillis);
        // Shown right after posting, so the dialog is on screen before the delayed task runs.
        loadingDialog.show();

        /**
         * 加载产品
         */
        if (presenter != null) {
            //重置状态
            presenter.loadTkConfig();

            //更多
            presenter.loadTbGoods(categoryId, page);

            presenter.loadBanners();

            presenter.loadData();

            // The JD and PDD loads pass the Taobao page counter. It is 1 here, the same starting
            // value as jdPage and pddPage.
            presenter.loadGoods(2, page);

            presenter.loadPddGoods(12, page);
        }
    }

    @OnClick({R.id.tv_tao_bao, R.id.tv_jing_dong, R.id.tv_pdd, R.id.tv_search, R.id.taobao_open})
    @Override
    public void onClick(View view) {
        // Clicks arrive here through the binding for the five ids in @OnClick; any other id falls
        // to default and is ignored.
        switch (view.getId()) {
            //搜索
            case R.id.tv_search:
                // Search opens its own activity and leaves this fragment's state unchanged.
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            //转移到淘宝
            case R.id.taobao_open:
                // Presence is decided by asking the package manager for Taobao's launch intent.
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao") != null) {
                    if (getActivity() != null && getActivity().getPackageManager() != null) {
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                        startActivity(intent);
                    }
                } else {
                    // Shown when the package manager returns no launch intent for the package,
                    // which includes the app not being installed.
                    ToastUtil.show(getActivity(), "请先安装淘宝app");
                }
                break;
            //电商
            case R.id.tv_tao_bao: {
                // Each tab case follows the same order. It marks its own label selected at size 16
                // and the other two at 14, resets the adapter, and sets a fresh 2-column grid. It
                // then builds a new topLayout, so listeners set on the old one are dropped.
                // Until the agent data arrives shopList is empty and the notice shows its
                // default text.
                mTvTaoBao.setSelected(true);
                mTvTaoBao.setTextSize(16);
                mTvJingDong.setSelected(false);
                mTvJingDong.setTextSize(14);
                mTvPinDuoDuo.setSelected(false);
                mTvPinDuoDuo.setTextSize(14);
                // Old headers are removed first, so re-selecting the tab does not stack a second
                // header.
                taoBaoAdapter.removeAllHeaderView();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                topLayout = new MallTopLayout(getContext());
                // loadCatalog gets 1 for Taobao, 2 for JD and 3 for PDD, one value per tab.
                topLayout.loadCatalog(1);
                taoBaoAdapter.addHeaderView(topLayout);
                topLayout.setNoticeText(shopList.isEmpty() ? null : shopList.get(0).getShop_roll_message());
                // bannerImages holds what showCategories last built, so the new header shows the
                // same banners without another request.
                topLayout.setBannerImages(bannerImages);
                topLayout.banner.start();
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this.getContext(), R.color.bg_b8));
                mRecyclerView.setAdapter(taoBaoAdapter);
                // Re-checks the full-page rule now that this adapter is attached to the recycler
                // again.
                taoBaoAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                //标题点击事件
                topLayout.setOnTopTopicClickListener(new MallTopCatalogClickListener(this));
                topLayout.setBannerOnClickListener(new MallBannerClickListener(this));
                // Forces a rebind so the rows and the new header draw from the current list.
                taoBaoAdapter.notifyDataSetChanged();
            }
            break;
            //jd
            case R.id.tv_jing_dong: {
                mTvJingDong.setSelected(true);
                mTvJingDong.setTextSize(16);
                mTvTaoBao.setSelected(false);
                mTvTaoBao.setTextSize(14);
                mTvPinDuoDuo.setSelected(false);
                mTvPinDuoDuo.setTextSize(14);
                // Clears any header that an earlier visit to this tab added.
                jingDongAdapter.removeAllHeaderView();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                topLayout = new MallTopLayout(getContext());
                jingDongAdapter.addHeaderView(topLayout);
                topLayout.setBannerImages(bannerImages);
                topLayout.banner.start();
                topLayout.setNoticeText(shopList.isEmpty() ? null : shopList.get(0).getShop_roll_message());
                topLayout.loadCatalog(2);
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.bg_b8));
                mRecyclerView.setAdapter(jingDongAdapter);
                // a page that arrived while the list was not shown left loading more off until checked here
                jingDongAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                // The JD header gets its own listener types, separate from the Taobao and PDD
                // ones.
                topLayout.setOnTopTopicClickListener(new MallCatalogItemListener(this));
                topLayout.setBannerOnClickListener(new MallBannerTapListener(this));
                // Set on every visit; the new listener replaces the previous one on the same
                // adapter.
                jingDongAdapter.setOnItemClickListener(new MallJdItemClickListener(this));
                jingDongAdapter.notifyDataSetChanged();
            }
            break;
            //拼多多
            case R.id.tv_pdd: {
                mTvPinDuoDuo.setSelected(true);
                mTvPinDuoDuo.setTextSize(16);
                mTvTaoBao.setSelected(false);
                mTvTaoBao.setTextSize(14);
                mTvJingDong.setSelected(false);
                mTvJingDong.setTextSize(14);
                pinDuoDuoAdapter.removeAllHeaderView();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                topLayout = new MallTopLayout(getContext());
                pinDuoDuoAdapter.addHeaderView(topLayout);
                topLayout.setBannerImages(bannerImages);
                topLayout.banner.start();
                topLayout.setNoticeText(shopList.isEmpty() ? null : shopList.get(0).getShop_roll_message());
                topLayout.loadCatalog(3);
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.bg_b8));
                mRecyclerView.setAdapter(pinDuoDuoAdapter);
                pinDuoDuoAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                topLayout.setOnTopTopicClickListener(new MallCatalogTypeListener(this));
                topLayout.setBannerOnClickListener(new MallBannerSelectListener(this));
                // The PDD item listener is likewise set again each time this tab is chosen.
                pinDuoDuoAdapter.setOnItemClickListener(new MallPddItemClickListener(this));
                pinDuoDuoAdapter.notifyDataSetChanged();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_mall, container, false);
        // Fills the @BindView fields and the click routing; the returned Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mProgressBar and mSwipeRefreshLayout are null, which showLoading and
        // hideLoading check for.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops pending presenter requests as the fragment loses its activity; the null check
        // makes a second detach a no-op.
        if (presenter != null) {
            presenter.cancelRequests();
            presenter = null;
        }
    }

    @Override
    public void showStatus(TaskStatus status) {

    }

    @Override
    public void showError(String message) {
    }

    /**
     * Ends a load on the taoBao list once its page of size goods is in taoBaoGoods (hideLoading
     * has already stopped the swipe spinner).
     */
    public static void finishRefresh(MallFragment mallFragment, int size) {
        // Load more is switched back on before its state is set, so the footer can show the end or
        // complete state.
        mallFragment.taoBaoAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The threshold checks the size of the page: 9 items end loading more, while 10 or more
        // let the next page load.
        if (size < 10) {
            mallFragment.taoBaoAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mallFragment.taoBaoAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showCategories(List<BannerItem> bannerItems) {
        // Without an app config there is no base URL, so the banner lists keep their previous
        // contents.
        if (AppUtils.getAppConfig() == null) {
            return;
        }
        // Every image path is appended to app_url; for example, base "base/" and img_url "a.png"
        // give "base/a.png".
        String app_url = AppUtils.getAppConfig().getApp_url();
        // Both lists are cleared together and grow together below, so index i of bannerImages
        // pairs with index i of bannerRedirectUrls.
        bannerImages.clear();
        bannerRedirectUrls.clear();
        for (BannerItem bannerItem : bannerItems) {
            // Only items of type 2 become banners; all other types are skipped.
            if (bannerItem.getType() == 2) {
                bannerImages.add(new StringBuilder(app_url)
                        .append(bannerItem.getImg_url())
                        .toString());
                bannerRedirectUrls.add(bannerItem.getRedirect_url());
            }
        }
        // Updates only the header currently shown; a later tab switch copies bannerImages into its
        // new header.
        topLayout.setBannerImages(bannerImages);
        topLayout.banner.start();
    }
}
