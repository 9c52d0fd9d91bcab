/*
 * Looks up the views a CatalogActivity needs inside a source view, stores them in the activity's
 * fields, and wires three sort views so that a tap reaches the activity's onClick. The constructor
 * does all the binding at once. It keeps the target and the three clickable views because unbind
 * later needs them to null the fields and detach the listeners. unbind may run only once, and the
 * target reference doubles as the flag for bound or already cleared.
 */
package com.dortezo.fulloil.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CatalogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and any later unbind call sees that and throws.
   */
  public CatalogActivity target;

  /**
   * Held only so unbind can detach its click listener; the same holds for the two fields below.
   */
  public View defaultSortView;

  public View salesSortView;

  public View priceSortView;

  /**
   * Every lookup is required. If the layout lacks that id, the error that is raised names the
   * field or method given in the quoted description.
   */
  @UiThread
  public CatalogActivity_ViewBinding(final CatalogActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'mProgressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDefaultSort = Utils.findRequiredViewAsType(source, R.id.tv_default_sort, "field 'mTvDefaultSort'", TextView.class);
    target.mTvSalesSort = Utils.findRequiredViewAsType(source, R.id.tv_sales_sort, "field 'mTvSalesSort'", TextView.class);
    target.mTvPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'mTvPriceSort'", TextView.class);
    target.mIvDefaultSort = Utils.findRequiredViewAsType(source, R.id.iv_default_sort, "field 'mIvDefaultSort'", ImageView.class);
    target.mIvSalesSort = Utils.findRequiredViewAsType(source, R.id.iv_sales_sort, "field 'mIvSalesSort'", ImageView.class);
    target.mIvPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'mIvPriceSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_default_sort, "method 'onClick'");
    defaultSortView = view;
    // A debouncing listener drops a click that follows too closely on another, so a quick double
    // tap on a sort header reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sales_sort, "method 'onClick'");
    salesSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_price_sort, "method 'onClick'");
    priceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above rejects any later call.
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTvDefaultSort = null;
    target.mTvSalesSort = null;
    target.mTvPriceSort = null;
    target.mIvDefaultSort = null;
    target.mIvSalesSort = null;
    target.mIvPriceSort = null;

    // Removing the listeners also drops the activity reference that each anonymous listener
    // captured.
    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    salesSortView.setOnClickListener(null);
    salesSortView = null;
    priceSortView.setOnClickListener(null);
    priceSortView = null;
  }
}
