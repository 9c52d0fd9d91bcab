/*
 * Lists one catalog's goods in a two-column grid. The intent's type extra picks one of three
 * sources: 1 uses MallModel items and loadTbGoods, 2 uses Product items and loadGoods, 3 uses
 * GoodsBean items and loadPddGoods. onCreate maps the catalog name to a category id, asks the
 * presenter for the first page, then builds the matching adapter and the refresh and load-more
 * listeners. The presenter answers through the CatalogView callbacks. Each callback replaces its
 * list when page is 1 and appends otherwise, then hands the list to its adapter. The three sort
 * headers show a sorted copy and leave the loaded list as it is.
 */
package com.dortezo.fulloil.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortezo.fulloil.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.network.TaskStatus;
import app.goods.presenter.CatalogView;
import app.goods.presenter.ProductPresenter;
import app.goods.presenter.GoodsPresenter;
import app.goods.presenter.CatalogVolumeComparator;
import app.goods.presenter.CatalogInOrderComparator;
import app.goods.presenter.CatalogSalesComparator;
import app.goods.presenter.CatalogPriceComparator;
import app.goods.presenter.CatalogPriceInfoComparator;
import app.goods.presenter.CatalogMinPriceComparator;
import app.goods.presenter.CatalogTbItemClickListener;
import app.goods.presenter.CatalogJdItemClickListener;
import app.goods.presenter.CatalogPddItemClickListener;
import app.goods.presenter.CatalogRefreshListener;
import app.goods.presenter.CatalogLoadMoreListener;
import app.goods.presenter.CatalogReloadListener;
import app.goods.presenter.CatalogJdLoadMoreListener;
import app.goods.presenter.CatalogTbRefreshListener;
import app.goods.presenter.CatalogTbLoadMoreListener;
import app.model.CatalogBanner;
import app.model.CatalogHeader;
import app.model.PddSearchData;
import app.model.GoodsBean;
import app.model.CatalogBean;
import app.model.MallModel;
import app.model.BannerItem;
import app.model.AppConfig;
import app.model.ProductList;
import app.model.Product;
import app.common.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalogActivity extends AppCompatActivity implements CatalogView {
    @BindView(R.id.rv_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.pb_circle)
    public ProgressBar mProgressBar;
    @BindView(R.id.refresh_layout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.tv_default_sort)
    public TextView mTvDefaultSort;
    @BindView(R.id.iv_default_sort)
    public ImageView mIvDefaultSort;
    @BindView(R.id.tv_sales_sort)
    public TextView mTvSalesSort;
    @BindView(R.id.iv_sales_sort)
    public ImageView mIvSalesSort;
    @BindView(R.id.tv_price_sort)
    public TextView mTvPriceSort;
    @BindView(R.id.iv_price_sort)
    public ImageView mIvPriceSort;
    public Unbinder unbinder;

    public ProductPresenter presenter;
    public CatalogBean catalog;
    /**
     * 1, 2 or 3 selects the source, the adapter, the listeners and the callback that fills the
     * list. Any other value, 0 included, sets up no list at all.
     */
    public int type;
    /**
     * Only the adapter that matches type is created; the other two adapter fields stay null.
     */
    public CatalogAdapter adapter;
    /**
     * Only the list that matches type is filled. It holds everything loaded so far, in load order,
     * and the sort handlers copy it instead of reordering it.
     */
    public List<MallModel> goods;
    public List<Product> jdGoods;
    public List<GoodsBean> pddGoods;

    public String catalogName;
    public int category1Id = 0;
    public int category2Id = 0;
    public int category3Id = 0;
    /**
     * At 1 the next response replaces the list; above 1, responses are appended.
     */
    public int page = 1;
    /**
     * Type 2 catalogs that share category 2 read it from this page offset on.
     */
    public int pageOffset = 0;
    public CatalogJdAdapter jdAdapter;
    public CatalogPddAdapter pddAdapter;

    // Returns the current page and moves on to the next one.
    public static int nextPage(CatalogActivity activity) {
        // Post-increment: with page at 1, the call returns 1 and leaves page at 2.
        return activity.page++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);

        unbinder = ButterKnife.bind(this);
        AppUtils.setTransparentStatusBar(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        catalog = (CatalogBean) getIntent().getSerializableExtra("extra_catalog");
        // The launching intent must carry extra_type as an Integer; if the extra is absent,
        // unboxing throws NullPointerException.
        type = (Integer) getIntent().getSerializableExtra("extra_type");

        presenter = new GoodsPresenter(this);
        // Attaching the view routes the presenter's results to the CatalogView callbacks below.
        presenter.attachCatalogView(this);

        // With no catalog or a type of 0, nothing is requested and the lists are never created.
        if (catalog != null && type != 0) {
            catalogName = catalog.getCatalogName();

            AppUtils.setToolbarTitle(this, mToolbar, catalogName);

            goods = new ArrayList<>();
            jdGoods = new ArrayList<>();
            pddGoods = new ArrayList<>();

            // A name not listed leaves category1Id at 0, and loadTbGoods is still called with 0.
            if (type == 1) {
                switch (catalogName) {
                    case "内衣":
                        category1Id = 8;
                        break;
                    case "男装":
                        category1Id = 9;
                        break;
                    case "母婴":
                        category1Id = 3;
                        break;
                    case "美食":
                        category1Id = 4;
                        break;
                    case "居家":
                        category1Id = 12;
                        break;
                    case "鞋品首饰":
                        category1Id = 15;
                        break;
                    case "文体车品":
                        category1Id = 14;
                        break;
                    case "数码家电":
                        category1Id = 13;
                        break;
                    case "化妆品":
                        category1Id = 6;
                        break;
                    case "女装":
                        category1Id = 5;
                        break;
                }
                // For example, 女装 sets category1Id to 5 and requests page 1.
                presenter.loadTbGoods(category1Id, page);
            } else if (type == 2) {
                // Several catalogs share category 2 and differ only by a page offset
                switch (catalogName) {
                    // Each case that shares category 2 records its pageOffset and requests page +
                    // pageOffset. With page at 1, 服装内饰 asks for page 3 and 全部 for page 8. The
                    // cases for categories 16, 17 and 22 keep offset 0 and ask for page 1. A name
                    // not listed here requests nothing.
                    case "服装内饰":
                        category2Id = 2;
                        pageOffset = 2;
                        presenter.loadGoods(category2Id, page + 2);
                        break;
                    case "母婴":
                        category2Id = 2;
                        pageOffset = 3;
                        presenter.loadGoods(category2Id, page + 3);
                        break;
                    case "居家生活":
                        category2Id = 16;
                        presenter.loadGoods(category2Id, page);
                        break;
                    case "手机通讯":
                        category2Id = 17;
                        presenter.loadGoods(category2Id, page);
                        break;
                    case "家用电器":
                        category2Id = 2;
                        pageOffset = 1;
                        presenter.loadGoods(category2Id, page + 1);
                        break;
                    case "鞋品箱包":
                        category2Id = 2;
                        pageOffset = 6;
                        presenter.loadGoods(category2Id, page + 6);
                        break;
                    case "汽车用品":
                        category2Id = 22;
                        presenter.loadGoods(category2Id, page);
                        break;
                    case "食品饮料":
                        category2Id = 2;
                        pageOffset = 5;
                        presenter.loadGoods(category2Id, page + 5);
                        break;
                    case "美妆护肤":
                        category2Id = 2;
                        pageOffset = 4;
                        presenter.loadGoods(category2Id, page + 4);
                        break;
                    case "全部":
                        category2Id = 2;
                        pageOffset = 7;
                        presenter.loadGoods(category2Id, page + 7);
                        break;
                }
            } else if (type == 3) {
                // A name not listed leaves category3Id at 0, and loadPddGoods is still called
                // with 0.
                switch (catalogName) {
                    case "全部":
                        category3Id = 12;
                        break;
                    case "女装":
                        category3Id = 14;
                        break;
                    case "男装":
                        category3Id = 743;
                        break;
                    case "内衣":
                        category3Id = 1282;
                        break;
                    case "美容护肤":
                        category3Id = 16;
                        break;
                    case "箱包皮具":
                        category3Id = 1281;
                        break;
                    case "运动":
                        category3Id = 1451;
                        break;
                    case "母婴":
                        category3Id = 4;
                        break;
                    case "汽车用品":
                        category3Id = 2048;
                        break;
                    case "生活用品":
                        category3Id = 2946;
                        break;
                    case "手机":
                        category3Id = 3132;
                        break;
                    case "学习用品":
                        category3Id = 3175;
                        break;
                    case "成人用品":
                        category3Id = 3279;
                        break;
                    case "家电":
                        category3Id = 18;
                        break;
                    case "美食":
                        category3Id = 1;
                        break;
                }

                // For example, 男装 sets category3Id to 743 and requests page 1.
                presenter.loadPddGoods(category3Id, page);
            }
        }

        // The header, footer and 500 ms rebound are set for every type, before the per-type
        // listeners are attached.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setReboundDuration(500);

        // Each case pairs a two-column grid with the adapter for its item type, built on the list
        // created above.
        switch (type) {
            case 1:
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                adapter = new CatalogAdapter(goods);
                mRecyclerView.setAdapter(adapter);

                // setupRefresh runs once type is known and the adapter is attached, so the
                // listeners it installs belong to the same type.
                setupRefresh();

                adapter.setOnItemClickListener(new CatalogTbItemClickListener(this));
                break;
            case 2:
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                jdAdapter = new CatalogJdAdapter(jdGoods);
                mRecyclerView.setAdapter(jdAdapter);

                setupRefresh();

                jdAdapter.setOnItemClickListener(new CatalogJdItemClickListener(this));
                break;
            case 3:
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                pddAdapter = new CatalogPddAdapter(pddGoods);
                mRecyclerView.setAdapter(pddAdapter);

                setupRefresh();
                pddAdapter.setOnItemClickListener(new CatalogPddItemClickListener(this));
                break;
        }
    }

    /**
     * Every type enables load-more and gets its own refresh and load-more listener pair. A type
     * outside 1 to 3 leaves the refresh layout without listeners.
     */
    public final void setupRefresh() {
        switch (type) {
            case 1:
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setOnRefreshListener(new CatalogTbRefreshListener(this));
                refreshLayout.setOnLoadMoreListener(new CatalogTbLoadMoreListener(this));
                break;
            case 2:
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setOnRefreshListener(new CatalogReloadListener(this));
                refreshLayout.setOnLoadMoreListener(new CatalogJdLoadMoreListener(this));
                break;
            case 3:
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setOnRefreshListener(new CatalogRefreshListener(this));
                refreshLayout.setOnLoadMoreListener(new CatalogLoadMoreListener(this));
                break;
        }
    }

    @OnClick({R.id.view_default_sort, R.id.view_sales_sort, R.id.view_price_sort})
    public void onClick(View v) {
        // Each branch restyles all three headers: the chosen one gets the highlight colour and
        // ic_sort_up, the other two get the plain colour and ic_sort_off.
        switch (v.getId()) {
            case R.id.view_default_sort:
                mTvDefaultSort.setTextColor(getResources().getColor(R.color.color_2577fd));
                mIvDefaultSort.setBackgroundResource(0);
                mIvDefaultSort.setBackgroundResource(R.drawable.ic_sort_up);
                mTvSalesSort.setTextColor(getResources().getColor(R.color.bg_f5));
                mIvSalesSort.setBackgroundResource(0);
                mIvSalesSort.setBackgroundResource(R.drawable.ic_sort_off);
                mTvPriceSort.setTextColor(getResources().getColor(R.color.bg_f5));
                mIvPriceSort.setBackgroundResource(0);
                mIvPriceSort.setBackgroundResource(R.drawable.ic_sort_off);

                // Default order is the load order, so handing the adapter a fresh copy of the
                // unsorted list undoes an earlier sort.
                switch (type) {
                    case 1:
                        ArrayList<MallModel> dataList = new ArrayList<>(goods);
                        CatalogAdapter adapter = this.adapter;
                        adapter.setNewData(dataList);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ArrayList<Product> goodInfo = new ArrayList<>(jdGoods);
                        CatalogJdAdapter jdAdapter = this.jdAdapter;
                        jdAdapter.setNewData(goodInfo);
                        jdAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        ArrayList<GoodsBean> goodsInfo = new ArrayList<>(pddGoods);
                        CatalogPddAdapter pddAdapter = this.pddAdapter;
                        pddAdapter.setNewData(goodsInfo);
                        pddAdapter.notifyDataSetChanged();
                        break;
                }
                break;

            case R.id.view_sales_sort:
                mTvDefaultSort.setTextColor(getResources().getColor(R.color.bg_f5));
                mIvDefaultSort.setBackgroundResource(0);
                mIvDefaultSort.setBackgroundResource(R.drawable.ic_sort_off);
                mTvSalesSort.setTextColor(getResources().getColor(R.color.color_2577fd));
                mIvSalesSort.setBackgroundResource(0);
                mIvSalesSort.setBackgroundResource(R.drawable.ic_sort_up);
                mTvPriceSort.setTextColor(getResources().getColor(R.color.bg_f5));
                mIvPriceSort.setBackgroundResource(0);
                mIvPriceSort.setBackgroundResource(R.drawable.ic_sort_off);

                // Sales order uses a different comparator for each type: CatalogVolumeComparator
                // for 1, CatalogInOrderComparator for 2 and CatalogSalesComparator for 3.
                switch (type) {
                    case 1:
                        ArrayList<MallModel> dataList = new ArrayList<>(goods);
                        // Sorting a copy keeps goods in load order, which default sort and later
                        // pages rely on.
                        Collections.sort(dataList, new CatalogVolumeComparator(this));
                        CatalogAdapter adapter = this.adapter;
                        adapter.setNewData(dataList);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ArrayList<Product> goodInfo = new ArrayList<>(jdGoods);
                        Collections.sort(goodInfo, new CatalogInOrderComparator(this));
                        CatalogJdAdapter jdAdapter = this.jdAdapter;
                        jdAdapter.setNewData(goodInfo);
                        jdAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        ArrayList<GoodsBean> goodsInfo = new ArrayList<>(pddGoods);
                        Collections.sort(goodsInfo, new CatalogSalesComparator(this));
                        CatalogPddAdapter pddAdapter = this.pddAdapter;
                        pddAdapter.setNewData(goodsInfo);
                        pddAdapter.notifyDataSetChanged();
                        break;
                }
                break;

            case R.id.view_price_sort:
                mTvDefaultSort.setTextColor(getResources().getColor(R.color.bg_f5));
                mIvDefaultSort.setBackgroundResource(R.drawable.ic_sort_off);
                mTvSalesSort.setTextColor(getResources().getColor(R.color.bg_f5));
                mIvSalesSort.setBackgroundResource(R.drawable.ic_sort_off);
                mTvPriceSort.setTextColor(getResources().getColor(R.color.color_2577fd));
                mIvPriceSort.setBackgroundResource(R.drawable.ic_sort_up);

                // Price order uses CatalogPriceComparator for 1, CatalogPriceInfoComparator for 2
                // and CatalogMinPriceComparator for 3, again on copies.
                switch (type) {
                    case 1:
                        ArrayList<MallModel> dataList = new ArrayList<>(goods);
                        Collections.sort(dataList, new CatalogPriceComparator(this));
                        CatalogAdapter adapter = this.adapter;
                        adapter.setNewData(dataList);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ArrayList<Product> goodInfo = new ArrayList<>(jdGoods);
                        Collections.sort(goodInfo, new CatalogPriceInfoComparator(this));
                        CatalogJdAdapter jdAdapter = this.jdAdapter;
                        jdAdapter.setNewData(goodInfo);
                        jdAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        ArrayList<GoodsBean> goodsInfo = new ArrayList<>(pddGoods);
                        Collections.sort(goodsInfo, new CatalogMinPriceComparator(this));
                        CatalogPddAdapter pddAdapter = this.pddAdapter;
                        pddAdapter.setNewData(goodsInfo);
                        pddAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After unbind the view fields are cleared, which is why showLoading and hideLoading check
        // for null.
        unbinder.unbind();

        if (presenter != null) {
            // Pending requests are cancelled and the presenter reference is dropped, so a second
            // onDestroy path skips this block.
            presenter.cancelRequests();
            presenter = null;
        }
    }

    @Override
    public void showLoading() {
        // The null check means a callback that comes after unbinding does not touch a cleared
        // field.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showCategories(List<BannerItem> items) {

    }

    @Override
    public void showCatalogGoods(List<AppConfig> products) {

    }

    @Override
    public void showCatalogGoodsList(List<MallModel> items) {
        // Example: page 1 with 20 items replaces goods with those 20; page 2 with 20 more appends,
        // giving 40.
        ArrayList<MallModel> dataList = new ArrayList<>();
        dataList.addAll(items);
        if (page == 1) {
            goods.clear();
            goods.addAll(dataList);
        } else {
            goods.addAll(dataList);
        }
        // An empty page puts the footer into its no-more-data state. The list keeps what it had,
        // except on page 1, where it ends up empty.
        if (items.size() == 0) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Both finish calls run whichever action started the load, ending the refresh or load-more
        // animation that is showing.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The adapter gets goods itself, not a sorted copy, so each response brings back load
        // order.
        adapter.setNewData(goods);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        // The presenter must be a ProductPresenter; any other object makes the cast throw
        // ClassCastException.
        this.presenter = (ProductPresenter) presenter;
    }

    @Override
    public void showStatus(@Nullable TaskStatus status) {

    }

    @Override
    public void showCatalogBanner(@NonNull CatalogBanner item) {
        // Same page-1 replace, append and empty-page rules as showCatalogGoodsList, applied to
        // jdGoods from the response's product list.
        ArrayList<Product> dataList = new ArrayList<>();
        ProductList productList = item.getData();

        dataList.addAll(productList.getList());
        if (page == 1) {
            jdGoods.clear();
            jdGoods.addAll(dataList);
        } else {
            jdGoods.addAll(dataList);
        }
        if (productList.getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        jdAdapter.setNewData(jdGoods);
        jdAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCatalogHeader(@NonNull CatalogHeader item) {
        // Same rules again for pddGoods, taken from the list in the response's search data.
        ArrayList<GoodsBean> dataList = new ArrayList<>();
        PddSearchData pddSearchData = item.getData();

        dataList.addAll(pddSearchData.getList());
        if (page == 1) {
            pddGoods.clear();
            pddGoods.addAll(dataList);
        } else {
            pddGoods.addAll(dataList);
        }
        if (pddSearchData.getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        pddAdapter.setNewData(pddGoods);
        pddAdapter.notifyDataSetChanged();
    }
}
