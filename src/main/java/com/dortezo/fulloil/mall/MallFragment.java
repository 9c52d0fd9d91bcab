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
import app.goods.presenter.MallRefreshListener2;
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
import common.app.main.model.GoodsList;
import app.model.ProductList;
import common.app.main.util.ToastUtil;
import common.text.string.builder.StringBuilders;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mall screen with three product tabs that share one RecyclerView. Only the adapter of the
 * selected tab is attached at a time, and the CatalogView callbacks fill each tab's list.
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
    public Unbinder unbinder;
    public ProductPresenter presenter;
    public List<MallModel> taoBaoGoods;
    public List<Product> jingDongSkus;
    public List<GoodsBean> pinDuoDuoGoods;
    public MallTopLayout topLayout;
    public int categoryId;
    //广告图
    public List<String> bannerImages = new ArrayList<>();
    //跳转地址
    public List<String> bannerRedirectUrls = new ArrayList<>();
    public int page = 1;
    public LoadingDialog loadingDialog;
    public MallTaoBaoAdapter taoBaoAdapter;
    public MallJingDongAdapter jingDongAdapter;
    public MallPinDDAdapter pinDuoDuoAdapter;
    public List<OilHeaderItem> placeholderItems = new ArrayList<>();
    public List<AppConfig> shopList = new ArrayList<>();

    /**
     * Rejects null here so a bad presenter fails at once rather than on a later call. Anything
     * other than a ProductPresenter throws ClassCastException.
     */
    @Override
    public void attachPresenter(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
        this.presenter = (ProductPresenter) o;
    }

    /**
     * The null check matters because unbind sets the view fields to null in onDestroy, and
     * presenter callbacks may still arrive afterwards.
     */
    @Override
    public void showLoading() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Also stops the pull-to-refresh spinner, so every load that ends here leaves the swipe layout
     * idle.
     */
    @Override
    public void hideLoading() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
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
        // Both branches add the same way, so each call replaces the contents with mallModels
        // whatever page is. taoBaoGoods must be the same list instance that taoBaoAdapter holds,
        // or notifyDataSetChanged shows stale rows.
        taoBaoGoods.clear();
        if (page == 0) {
            taoBaoGoods.addAll(mallModels);
        } else {
            taoBaoGoods.addAll(mallModels);
        }
        taoBaoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCatalogGoods(List<AppConfig> goods) {
        // Each non-null call appends two more placeholder items, so repeated calls keep growing
        // placeholderItems. goods must hold at least one entry, because its first element supplies
        // the notice text, and the tab cases in onClick read that same first entry.
        shopList = goods;
        if (shopList != null) {
            OilHeaderItem oilHeaderItem = new OilHeaderItem();
            placeholderItems.add(oilHeaderItem);
            OilHeaderItem oilHeaderItem2 = new OilHeaderItem();
            placeholderItems.add(oilHeaderItem2);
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
        // Replaces the list with the latest response whatever page is. catalogBanner and its data
        // must be non-null.
        jingDongSkus.clear();
        ProductList productList = catalogBanner.getData();
        if (page == 0) {
            jingDongSkus.addAll(productList.getList());
        } else {
            jingDongSkus.addAll(productList.getList());
        }
        jingDongAdapter.notifyDataSetChanged();
    }

    /**
     * 拼多多目录
     *
     * @param catalogHeader
     */
    @Override
    public void showCatalogHeader(CatalogHeader catalogHeader) {
        // Follows the same replace rule as the other tabs. catalogHeader.getData() must be
        // non-null.
        pinDuoDuoGoods.clear();
        GoodsList goodsList = catalogHeader.getData();
        if (page == 0) {
            pinDuoDuoGoods.addAll(goodsList.getList());
        } else {
            pinDuoDuoGoods.addAll(goodsList.getList());
        }
        pinDuoDuoAdapter.notifyDataSetChanged();
    }

    /**
     * 界面初始化完成后需要处理
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvTaoBao.setSelected(true);
        mTvTaoBao.setTextSize(16);

        taoBaoGoods = new ArrayList<>();
        taoBaoAdapter = new MallTaoBaoAdapter(taoBaoGoods);

        // taoBaoGoods was created just above, so this branch always runs. It swaps in a fresh list
        // and a fresh adapter, keeping the two paired.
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

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        topLayout = new MallTopLayout(getContext());
        // 淘宝产品列表
        //那些是置顶的
        taoBaoAdapter.a(topLayout);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this.getContext(), R.color.bg_b8));
        mRecyclerView.setAdapter(taoBaoAdapter);

        //上拉加载更多
        taoBaoAdapter.d();
        taoBaoAdapter.d().setOnLoadMoreListener(new MallRefreshListener2(this));
        taoBaoAdapter.d().f = true;
        taoBaoAdapter.d().g_3 = false;

        // Each tab's adapter gets its own load-more listener now, even though only taoBaoAdapter
        // is attached. The other two are attached later in onClick.
        jingDongAdapter.d().setOnLoadMoreListener(new MallSecondaryLoadMoreListener(MallFragment.this));
        jingDongAdapter.d().f = true;
        jingDongAdapter.d().g_3 = false;

        pinDuoDuoAdapter.d().setOnLoadMoreListener(new MallLoadMoreListener(MallFragment.this));
        pinDuoDuoAdapter.d().f = true;
        pinDuoDuoAdapter.d().g_3 = false;
        //可刷新的
        mSwipeRefreshLayout.setOnRefreshListener(new MallRefreshListener(MallFragment.this));

        //广告点击
        topLayout.setBannerOnClickListener(new MallBannerOpenListener(MallFragment.this));
        //淘宝事件
        taoBaoAdapter.setOnItemClickListener(new MallTbItemClickListener(MallFragment.this));
        //置顶的那些
        topLayout.setOnTopTopicClickListener(new MallCatalogCategoryListener(MallFragment.this));

        // This is set after the first request above, so only the calls from here on use 17.
        categoryId = 17;

        // Replaces the presenter created in the branch above. Both presenters are attached to this
        // view.
        presenter = new GoodsPresenter(getContext());
        presenter.attachCatalogView(this);

        loadingDialog = new LoadingDialog(getActivity(), R.style.progress_dialog);
        //刷新数据
        long delayMillis = 1500;
        // Handler() binds to the calling thread's looper, which is the main thread here, so the
        // refresh task runs on the UI thread 1500 ms later. The dialog is shown right after
        // posting, well before the task runs.
        new Handler().postDelayed(new MallRefreshTask(this), delayMillis);
        loadingDialog.show();

        /**
         * 加载产品
         */
        if (presenter != null) {
            //重置状态
            presenter.resetState();

            //更多
            presenter.loadMore(categoryId, page);

            presenter.clearData();

            presenter.loadData();

            presenter.loadGoods(2, page);

            presenter.loadPageWithSize(12, page);
        }
    }

    /**
     * MallFragment_ViewBinding routes all five ids to this method.
     */
    @OnClick({R.id.tv_tao_bao, R.id.tv_jing_dong, R.id.tv_pdd, R.id.tv_search, R.id.taobao_open})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            //转移到淘宝
            case R.id.taobao_open:
                // Presence is decided by whether the package's data directory exists, not by
                // asking the package manager.
                if (new File("/data/data/com.taobao.taobao").exists()) {
                    if (getActivity() != null && getActivity().getPackageManager() != null) {
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show(getActivity(), "请先安装淘宝app");
                }
                break;
            //电商
            case R.id.tv_tao_bao: {
                // Each tab case follows the same order. It marks its own label selected at size 16
                // and the other two at 14, resets the adapter, and sets a fresh 2-column grid. It
                // then builds a new topLayout, so listeners set on the old one are dropped.
                // shopList must already hold at least one entry, because its first element
                // supplies the notice text.
                mTvTaoBao.setSelected(true);
                mTvTaoBao.setTextSize(16);
                mTvJingDong.setSelected(false);
                mTvJingDong.setTextSize(14);
                mTvPinDuoDuo.setSelected(false);
                mTvPinDuoDuo.setTextSize(14);
                taoBaoAdapter.k();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                topLayout = new MallTopLayout(getContext());
                topLayout.loadCatalog(1);
                taoBaoAdapter.a(topLayout);
                topLayout.setNoticeText(shopList.get(0).getShop_roll_message());
                topLayout.setBannerImages(bannerImages);
                topLayout.banner.b();
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this.getContext(), R.color.bg_b8));
                mRecyclerView.setAdapter(taoBaoAdapter);
                //标题点击事件
                topLayout.setOnTopTopicClickListener(new MallTopCatalogClickListener(this));
                topLayout.setBannerOnClickListener(new MallBannerClickListener(this));
                taoBaoAdapter.notifyDataSetChanged();
            }
            break;
            //jd
            case R.id.tv_jing_dong: {
                // Unlike the first tab, this case also sets the adapter's item click listener,
                // since onActivityCreated sets one only for taoBaoAdapter.
                mTvJingDong.setSelected(true);
                mTvJingDong.setTextSize(16);
                mTvTaoBao.setSelected(false);
                mTvTaoBao.setTextSize(14);
                mTvPinDuoDuo.setSelected(false);
                mTvPinDuoDuo.setTextSize(14);
                jingDongAdapter.k();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                topLayout = new MallTopLayout(getContext());
                jingDongAdapter.a(topLayout);
                topLayout.setBannerImages(bannerImages);
                topLayout.banner.b();
                topLayout.setNoticeText(shopList.get(0).getShop_roll_message());
                topLayout.loadCatalog(2);
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.bg_b8));
                mRecyclerView.setAdapter(jingDongAdapter);
                topLayout.setOnTopTopicClickListener(new MallCatalogItemListener(this));
                topLayout.setBannerOnClickListener(new MallBannerTapListener(this));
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
                pinDuoDuoAdapter.k();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                topLayout = new MallTopLayout(getContext());
                pinDuoDuoAdapter.a(topLayout);
                topLayout.setBannerImages(bannerImages);
                topLayout.banner.b();
                topLayout.setNoticeText(shopList.get(0).getShop_roll_message());
                topLayout.loadCatalog(3);
                mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.bg_b8));
                mRecyclerView.setAdapter(pinDuoDuoAdapter);
                topLayout.setOnTopTopicClickListener(new MallCatalogTypeListener(this));
                topLayout.setBannerOnClickListener(new MallBannerSelectListener(this));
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
        // The Unbinder is kept so onDestroy can release these bindings.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields and throws if called a second time, so it must pair with
        // the single bind in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests are cancelled before the reference is dropped, because nothing here can reach
        // them afterwards.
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
     * Ends a load on the taoBao list. Page 0 passes the list to b() and any other page to a(),
     * then page advances by one. From the initial page 1, the first call uses a() and leaves page
     * at 2.
     */
    public static void finishRefresh(MallFragment mallFragment) {
        mallFragment.mSwipeRefreshLayout.setRefreshing(false);
        mallFragment.taoBaoAdapter.d().a(true);
        if (mallFragment.page == 0) {
            mallFragment.taoBaoAdapter.b(mallFragment.taoBaoGoods);
        } else {
            mallFragment.taoBaoAdapter.a((Collection) mallFragment.taoBaoGoods);
        }
        // The threshold checks the size of taoBaoGoods as a whole: 9 items take f(), while 10 or
        // more take e().
        if (mallFragment.taoBaoGoods.size() < 10) {
            mallFragment.taoBaoAdapter.d().f();
        } else {
            mallFragment.taoBaoAdapter.d().e();
        }
        mallFragment.page++;
    }

    @Override
    public void showCategories(List<BannerItem> bannerItems) {
        // Without the app config there is no base URL, so the banners from the previous call stay
        // unchanged.
        if (AppUtils.getAppConfig() == null) {
            return;
        }
        String app_url = AppUtils.getAppConfig().getApp_url();
        // bannerImages and bannerRedirectUrls are cleared and filled together, so index i in one
        // matches index i in the other. Only items of type 2 are kept, and bannerItems must be
        // non-null.
        bannerImages.clear();
        bannerRedirectUrls.clear();
        for (BannerItem bannerItem : bannerItems) {
            if (bannerItem.getType() == 2) {
                // The image URL is app_url with img_url appended directly and no separator added.
                // For example, base "a/" and path "b.png" give "a/b.png".
                bannerImages.add(StringBuilders.fromString(app_url)
                        .append(bannerItem.getImg_url())
                        .toString());
                bannerRedirectUrls.add(bannerItem.getRedirect_url());
            }
        }
        // topLayout must already exist, so this callback has to arrive after onActivityCreated.
        topLayout.setBannerImages(bannerImages);
        topLayout.banner.b();
    }
}
