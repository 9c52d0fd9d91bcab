/*
 * Connects each view field of FullOilCatalogDialog to the view with the matching id inside source,
 * and clears them again on unbind. unbind nulls its target reference before clearing the fields,
 * so a second call finds it null and throws IllegalStateException.
 */
package com.dortezo.fulloil.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

public class FullOilCatalogDialog_ViewBinding implements Unbinder {
  public FullOilCatalogDialog target;

  @UiThread
  public FullOilCatalogDialog_ViewBinding(FullOilCatalogDialog target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is absent from source, and the
    // AsType variant also checks the view's class; the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mGasoLine = Utils.findRequiredView(source, R.id.gasoline, "field 'mGasoLine'");
    target.mDistanceType = Utils.findRequiredView(source, R.id.distance, "field 'mDistanceType'");
    target.mTvGasolineType = Utils.findRequiredViewAsType(source, R.id.tv_gasoline_type, "field 'mTvGasolineType'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mIvSelector = Utils.findRequiredViewAsType(source, R.id.iv_selector, "field 'mIvSelector'", ImageView.class);
    target.mIvDistanceSort = Utils.findRequiredViewAsType(source, R.id.iv_distance_sort, "field 'mIvDistanceSort'", ImageView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FullOilCatalogDialog target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mGasoLine = null;
    target.mDistanceType = null;
    target.mTvGasolineType = null;
    target.mTvDistance = null;
    target.mIvSelector = null;
    target.mIvDistanceSort = null;
    target.mView = null;
  }
}
