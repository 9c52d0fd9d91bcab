/*
 * Connects SearchResultActivity to its inflated layout: the constructor looks up nine views into
 * the activity's fields and wires five clickable views so that each tap, after debouncing, goes to
 * the activity's onClick. References to the clickable views are kept so unbind can detach their
 * listeners. unbind then nulls every field it set and clears its target, so the binding can be
 * used once.
 */
package com.dortezo.fulloil.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind; a null here is how a repeat unbind is detected.
    */
   public SearchResultActivity target;
   /**
    * Kept only so unbind can remove the listener it installed.
    */
   public View viewBack;
   public View viewSearch;
   public View viewDefaultSort;
   public View viewPriceSort;
   public View viewSalesSort;

   @UiThread
   public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
      this.target = target;

      View view;
      // Each required lookup fails with the given field description if the layout lacks the id or
      // holds a view of another type, so a layout change without matching ids stops the activity
      // at bind time.
      target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'mProgressBar'", ProgressBar.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvDefaultSort = Utils.findRequiredViewAsType(source, R.id.tv_default_sort, "field 'mTvDefaultSort'", TextView.class);
      target.mTvSalesSort = Utils.findRequiredViewAsType(source, R.id.tv_sales_sort, "field 'mTvSalesSort'", TextView.class);
      target.mTvPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'mTvPriceSort'", TextView.class);
      target.mIvDefaultSort = Utils.findRequiredViewAsType(source, R.id.iv_default_sort, "field 'mIvDefaultSort'", ImageView.class);
      target.mIvSalesSort = Utils.findRequiredViewAsType(source, R.id.iv_sales_sort, "field 'mIvSalesSort'", ImageView.class);
      target.mIvPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'mIvPriceSort'", ImageView.class);
      target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
      
      // All five click targets share one handler, and onClick tells them apart by view id.
      view = Utils.findRequiredView(source, R.id.view_default_sort, "method 'onClick'");
      viewDefaultSort = view;
      // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, R.id.view_sales_sort, "method 'onClick'");
      viewSalesSort = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, R.id.view_price_sort, "method 'onClick'");
      viewPriceSort = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
      viewSearch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      SearchResultActivity target = this.target;
      // A second unbind throws instead of passing silently, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // The activity's view fields are nulled, so any later callback that touches them, such as
      // showLoading, throws NullPointerException.
      target.mProgressBar = null;
      target.mRecyclerView = null;
      target.mTvDefaultSort = null;
      target.mTvSalesSort = null;
      target.mTvPriceSort = null;
      target.mIvDefaultSort = null;
      target.mIvSalesSort = null;
      target.mIvPriceSort = null;
      target.mEtSearch = null;

      // Listeners are detached before the references are dropped, so the views no longer hold the
      // activity through the anonymous listeners.
      viewDefaultSort.setOnClickListener(null);
      viewDefaultSort = null;
      viewSalesSort.setOnClickListener(null);
      viewSalesSort = null;
      viewPriceSort.setOnClickListener(null);
      viewPriceSort = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewSearch.setOnClickListener(null);
      viewSearch = null;
   }
}
