/*
 * Shows search results for one keyword from one of three sources, chosen by a type extra: 1 uses
 * tbResults and tbAdapter, 2 the Jd list and adapter, 3 the Pdd list and adapter, and any other
 * value builds none of them. onCreate reads the keyword and type, attaches itself to a
 * GoodsPresenter, sets up a two-column grid and starts the first search. Results come back through
 * the GoodsView callbacks, which refill the matching list in place. The search button reruns the
 * query, and the sort tabs display sorted copies, so the stored lists keep their arrival order.
 */
package com.dortezo.fulloil.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.network.TaskStatus;
import app.goods.presenter.SearchItemClickListener;
import app.goods.presenter.SearchPriceComparator;
import app.goods.presenter.SearchPriceInfoComparator;
import app.goods.presenter.ProductPresenter;
import app.goods.presenter.SearchMinPriceComparator;
import app.goods.presenter.GoodsView;
import app.goods.presenter.SearchVolumeComparator;
import app.goods.presenter.SearchInOrderComparator;
import app.goods.presenter.SearchSalesComparator;
import app.goods.presenter.GoodsPresenter;
import app.goods.presenter.SearchResultTbItemClickListener;
import app.goods.presenter.SearchResultJdItemClickListener;
import app.model.CatalogHeader;
import app.model.GoodsBean;
import app.model.MallModel;
import app.model.CatalogBanner;
import app.model.PddSearchData;
import app.model.Product;
import app.model.ProductList;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultActivity extends AppCompatActivity implements GoodsView {

   /**
    * Keyword from the launching intent, used for the first search only; later searches read the
    * text box.
    */
   public String searchKeyword;
   /**
    * Page passed to the Jd and Pdd searches; this class never changes it from 1.
    */
   public int pageNum = 1;
   /**
    * Source selector from the intent: 1, 2 or 3 picks the list, adapter, search call and click
    * listener, and every branch below tests it in that same order.
    */
   public int searchType;
   /**
    * onCreate creates at most one of these three lists, with its adapter, to match searchType; the
    * others stay null.
    */
   public List<MallModel> tbResults;
   public List<GoodsBean> pddResults;
   public List<Product> jdResults;
   public TbSearchResultAdapter tbAdapter;
   public PddSearchResultAdapter pddAdapter;
   public JdSearchResultAdapter jdAdapter;
   public ProductPresenter presenter;

   @Override
   public void setPresenter(Object presenter) {
      // An argument that is not a ProductPresenter fails the cast, and a null one reaches throw
      // null, which throws NullPointerException.
      ProductPresenter productPresenter = (ProductPresenter) presenter;
      if (productPresenter == null) {
         throw null;
      } else {
         SearchResultActivity.this.presenter = productPresenter;
      }
   }

   @Override
   public void showStatus(TaskStatus status) {

   }

   @Override
   public void showError(String msg) {

   }

   @Override
   public void showLoading() {
      mProgressBar.setVisibility(View.VISIBLE);
   }

   @Override
   public void hideLoading() {
      // GONE removes the bar from the layout rather than just hiding it.
      mProgressBar.setVisibility(View.GONE);
   }

   @Override
   public void showGoodsHeader(CatalogHeader header) {
      // Type-3 result callback: it is only valid when searchType is 3, since pddResults and
      // pddAdapter are created only then.
      PddSearchData data = header.getData();
      //创建新数组
      ArrayList<GoodsBean> jumpValues = new ArrayList<>(data.getList());

      // An empty result still replaces the list, so the toast comes with a cleared grid rather
      // than the old results.
      if (data.getList().size() == 0) {
         ToastUtil.show(this, "没有结果,换个关键词试试吧!");
      }

      data.getList().size();

      // The list is refilled in place, and the adapter is handed it again, since a sort tab may
      // have left it showing a sorted copy.
      pddResults.clear();
      pddResults.addAll(jumpValues);
      pddAdapter.setNewData(pddResults);
      pddAdapter.notifyDataSetChanged();
   }

   @Override
   public void showGoodsBanner(CatalogBanner banner) {
      // Type-2 counterpart of showGoodsHeader: the same copy, toast and refill steps, for Product
      // items in jdResults.
      ProductList data = banner.getData();
      //创建新数组
      ArrayList<Product> jumpValues = new ArrayList<>(data.getList());

      if (data.getList().size() == 0) {
         ToastUtil.show(this, "没有结果,换个关键词试试吧!");
      }

      data.getList().size();

      jdResults.clear();
      jdResults.addAll(jumpValues);
      jdAdapter.setNewData(jdResults);
      jdAdapter.notifyDataSetChanged();
   }

   @Override
   public void showGoodsItems(List<MallModel> items) {
      if (items.size() == 0) {
         ToastUtil.show(this, "没有结果,换个关键词试试吧!");
      }


      tbResults.clear();
      tbResults.addAll(items);
      tbAdapter.setNewData(tbResults);
      tbAdapter.notifyDataSetChanged();


   }

   @BindView(R.id.et_search)
   public EditText mEtSearch;
   @BindView(R.id.iv_default_sort)
   public ImageView mIvDefaultSort;
   @BindView(R.id.iv_price_sort)
   public ImageView mIvPriceSort;
   @BindView(R.id.iv_sales_sort)
   public ImageView mIvSalesSort;
   @BindView(R.id.pb_circle)
   public ProgressBar mProgressBar;
   @BindView(R.id.rv_list)
   public RecyclerView mRecyclerView;
   @BindView(R.id.tv_default_sort)
   public TextView mTvDefaultSort;
   @BindView(R.id.tv_price_sort)
   public TextView mTvPriceSort;
   @BindView(R.id.tv_sales_sort)
   public TextView mTvSalesSort;
   public Unbinder unbinder;

   @OnClick({R.id.view_default_sort, R.id.view_sales_sort, R.id.view_price_sort, R.id.btn_back, R.id.btn_search})
   public void onClick(View view) {
      // Taps arrive here through the debounced listeners in the binding class; ids not wired there
      // fall to the default branch and do nothing.
      switch (view.getId()) {
         case R.id.btn_back:
            AppUtils.hideKeyboard(this);
            finish();
            return;
         case R.id.btn_search:
            int searchType = this.searchType;
            // The search uses the current text box content, not searchKeyword; empty text shows a
            // prompt toast and sends nothing.
            String key = mEtSearch.getText().toString();
            if (TextUtils.isEmpty(key)) {
               ToastUtil.show(this, "请输入关键字搜索");
               return;
            }
            // The sort header is reset to the default tab before the new query, because the fresh
            // results arrive in their own order.
            mTvDefaultSort.setTextColor(getResources().getColor(R.color.color_2577fd));
            mIvDefaultSort.setBackgroundResource(0);
            mIvDefaultSort.setBackgroundResource(R.drawable.ic_sort_up);

            mTvSalesSort.setTextColor(getResources().getColor(R.color.bg_f5));
            mIvSalesSort.setBackgroundResource(0);
            mIvSalesSort.setBackgroundResource(R.drawable.ic_sort_off);

            mTvPriceSort.setTextColor(getResources().getColor(R.color.bg_f5));
            mIvPriceSort.setBackgroundResource(0);
            mIvPriceSort.setBackgroundResource(R.drawable.ic_sort_off);

            // Type 1 searches by keyword alone, while 2 and 3 also pass pageNum; any other type
            // returns after the header reset.
            if (searchType != 1) {
               if (searchType != 2) {
                  if (searchType != 3) {
                     return;
                  }
                  presenter.searchPddGoods(key, pageNum);
                  return;
               }
               presenter.searchJdGoods(key, pageNum);
               return;
            }
            presenter.searchTbGoods(key);
            return;
         case R.id.view_default_sort:
            // The default tab highlights itself and greys the other two, then shows a copy of the
            // stored list, which is still in arrival order because sorting never touches it.
            mTvDefaultSort.setTextColor(getResources().getColor(R.color.color_2577fd));
            mIvDefaultSort.setBackgroundResource(0);
            mIvDefaultSort.setBackgroundResource(R.drawable.ic_sort_up);

            mTvSalesSort.setTextColor(getResources().getColor(R.color.bg_f5));
            mIvSalesSort.setBackgroundResource(0);
            mIvSalesSort.setBackgroundResource(R.drawable.ic_sort_off);

            mTvPriceSort.setTextColor(getResources().getColor(R.color.bg_f5));
            mIvPriceSort.setBackgroundResource(0);
            mIvPriceSort.setBackgroundResource(R.drawable.ic_sort_off);
            int searchType2 = this.searchType;
            if (searchType2 != 1) {
               if (searchType2 != 2) {
                  if (searchType2 != 3) {
                     return;
                  }
                  ArrayList<GoodsBean> jumpValues = new ArrayList<>(pddResults);
                  pddAdapter.setNewData(jumpValues);
                  pddAdapter.notifyDataSetChanged();
                  return;
               }
               ArrayList<Product> jumpValues2 = new ArrayList<>(jdResults);
               jdAdapter.setNewData(jumpValues2);
               jdAdapter.notifyDataSetChanged();
               return;
            }
            ArrayList<MallModel> jumpValues3 = new ArrayList<>(tbResults);
            tbAdapter.setNewData(jumpValues3);
            tbAdapter.notifyDataSetChanged();
            return;
         case R.id.view_price_sort:
            mTvDefaultSort.setTextColor(getResources().getColor(R.color.bg_f5));
            mIvDefaultSort.setBackgroundResource(R.drawable.ic_sort_off);

            mTvSalesSort.setTextColor(getResources().getColor(R.color.bg_f5));
            mIvSalesSort.setBackgroundResource(R.drawable.ic_sort_off);

            mTvPriceSort.setTextColor(getResources().getColor(R.color.color_2577fd));
            mIvPriceSort.setBackgroundResource(R.drawable.ic_sort_up);
            // Each source has its own price comparator because the three item types differ; only
            // the copy is sorted, never the stored list, so the default tab can restore arrival
            // order.
            int searchType3 = this.searchType;
            if (searchType3 != 1) {
               if (searchType3 != 2) {
                  if (searchType3 != 3) {
                     return;
                  }
                  ArrayList<GoodsBean> jumpValues4 = new ArrayList<>(pddResults);
                  Collections.sort(jumpValues4, new SearchMinPriceComparator(this));
                  pddAdapter.setNewData(jumpValues4);
                  pddAdapter.notifyDataSetChanged();
                  return;
               }
               ArrayList<Product> jumpValues5 = new ArrayList<>(jdResults);
               Collections.sort(jumpValues5, new SearchPriceInfoComparator(this));
               jdAdapter.setNewData(jumpValues5);
               jdAdapter.notifyDataSetChanged();
               return;
            }
            ArrayList<MallModel> jumpValues6 = new ArrayList<>(tbResults);
            Collections.sort(jumpValues6, new SearchPriceComparator(this));
            tbAdapter.setNewData(jumpValues6);
            tbAdapter.notifyDataSetChanged();
            return;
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
            // Sales tab: Tb copies sort with SearchVolumeComparator, Jd with
            // SearchInOrderComparator and Pdd with SearchSalesComparator; with searchType 2, for
            // example, a copy of jdResults is sorted and jdResults itself is left untouched.
            int searchType4 = this.searchType;
            if (searchType4 != 1) {
               if (searchType4 != 2) {
                  if (searchType4 != 3) {
                     return;
                  }
                  ArrayList<GoodsBean> jumpValues7 = new ArrayList<>(pddResults);
                  Collections.sort(jumpValues7, new SearchSalesComparator(this));
                  pddAdapter.setNewData(jumpValues7);
                  pddAdapter.notifyDataSetChanged();
                  return;
               }
               ArrayList<Product> jumpValues8 = new ArrayList<>(jdResults);
               Collections.sort(jumpValues8, new SearchInOrderComparator(this));
               jdAdapter.setNewData(jumpValues8);
               jdAdapter.notifyDataSetChanged();
               return;
            }
            ArrayList<MallModel> jumpValues9 = new ArrayList<>(tbResults);
            Collections.sort(jumpValues9, new SearchVolumeComparator(this));
            tbAdapter.setNewData(jumpValues9);
            tbAdapter.notifyDataSetChanged();
            return;
         default:
            return;
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The content view comes first, because ButterKnife.bind below looks up views in it.
      setContentView(R.layout.activity_search_result);

      AppUtils.setTransparentStatusBar(this);
      unbinder = ButterKnife.bind(this);

      // Both extras are read with getSerializableExtra; the type is unboxed from Integer, so a
      // missing type extra throws NullPointerException here.
      searchKeyword = (String) getIntent().getSerializableExtra("extra_search_result");
      searchType = (Integer) getIntent().getSerializableExtra("extra_search_result_type");
      // The presenter is created before the adapters so that each branch below can start its first
      // search at once; attachGoodsView registers this activity for the callbacks.
      presenter = new GoodsPresenter(this);
      // 然后把View交给 主导类*Presenter*
      presenter.attachGoodsView(this);
      // Creates the one list and adapter for the type, shows them in a two-column grid and issues
      // the first search with searchKeyword; a type outside 1 to 3 leaves the grid without an
      // adapter and sends no request.
      int searchType2 = this.searchType;
      if (searchType2 != 1) {
         if (searchType2 != 2) {
            if (searchType2 == 3) {
               pddResults = new ArrayList<>();
               pddAdapter = new PddSearchResultAdapter(pddResults);
               mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
               mRecyclerView.setAdapter(pddAdapter);
               presenter.searchPddGoods(searchKeyword, pageNum);
            }
         } else {
            jdResults = new ArrayList<>();
            jdAdapter = new JdSearchResultAdapter(jdResults);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            mRecyclerView.setAdapter(jdAdapter);

            presenter.searchJdGoods(searchKeyword, pageNum);

         }
      } else {
         tbResults = new ArrayList<>();
         tbAdapter = new TbSearchResultAdapter(tbResults);
         mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
         mRecyclerView.setAdapter(tbAdapter);

         presenter.searchTbGoods(searchKeyword);
      }
      // Click listeners are attached in a second pass, after the adapter for the type exists; each
      // listener is given the activity.
      int searchType3 = this.searchType;
      if (searchType3 != 1) {
         if (searchType3 != 2) {
            if (searchType3 == 3) {
               pddAdapter.setOnItemClickListener(new SearchItemClickListener(this));
            }
         } else {
            jdAdapter.setOnItemClickListener(new SearchResultJdItemClickListener(this));
         }
      } else {
         tbAdapter.setOnItemClickListener(new SearchResultTbItemClickListener(this));
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // After this the bound view fields are null, so no result may arrive any more.
      unbinder.unbind();
      presenter.cancelRequests();
   }
}
