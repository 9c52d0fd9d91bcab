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

/**
 * Butter Knife binding. It looks up every field view and keeps each clickable view so unbind can
 * detach its listener.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
   public SearchResultActivity target;
   public View viewBack;
   public View viewSearch;
   public View viewDefaultSort;
   public View viewPriceSort;
   public View viewSalesSort;

   @UiThread
   public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
      this.target = target;

      View view;
      // Throws if the id is missing or the view has the wrong type. The string names the field in
      // that error message.
      target.mProgressBar = Utils.findRequiredViewAsType(source, 2131231138, "field 'mProgressBar'", ProgressBar.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231149, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvDefaultSort = Utils.findRequiredViewAsType(source, 2131231273, "field 'mTvDefaultSort'", TextView.class);
      target.mTvSalesSort = Utils.findRequiredViewAsType(source, 2131231351, "field 'mTvSalesSort'", TextView.class);
      target.mTvPriceSort = Utils.findRequiredViewAsType(source, 2131231343, "field 'mTvPriceSort'", TextView.class);
      target.mIvDefaultSort = Utils.findRequiredViewAsType(source, 2131230984, "field 'mIvDefaultSort'", ImageView.class);
      target.mIvSalesSort = Utils.findRequiredViewAsType(source, 2131231017, "field 'mIvSalesSort'", ImageView.class);
      target.mIvPriceSort = Utils.findRequiredViewAsType(source, 2131231015, "field 'mIvPriceSort'", ImageView.class);
      target.mEtSearch = Utils.findRequiredViewAsType(source, 2131230911, "field 'mEtSearch'", EditText.class);
      
      view = Utils.findRequiredView(source, 2131231040, "method 'onClick'");
      viewDefaultSort = view;
      // The debouncing listener drops a second tap that arrives before the first has been handled.
      // All five buttons share that guard.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, 2131231047, "method 'onClick'");
      viewSalesSort = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, 2131231045, "method 'onClick'");
      viewPriceSort = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, 2131230776, "method 'onClick'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      
      view = Utils.findRequiredView(source, 2131230795, "method 'onClick'");
      viewSearch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   /**
    * Unbinding can happen only once. target is cleared first, so a second call throws
    * IllegalStateException.
    */
   @Override
   @CallSuper
   public void unbind() {
      SearchResultActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mProgressBar = null;
      target.mRecyclerView = null;
      target.mTvDefaultSort = null;
      target.mTvSalesSort = null;
      target.mTvPriceSort = null;
      target.mIvDefaultSort = null;
      target.mIvSalesSort = null;
      target.mIvPriceSort = null;
      target.mEtSearch = null;

      // The listeners are removed so the views no longer hold a reference back to the activity.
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
