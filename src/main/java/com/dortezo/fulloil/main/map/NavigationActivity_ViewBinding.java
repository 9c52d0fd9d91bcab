/*
 * Binds NavigationActivity's toolbar and map view from a root view, and later clears them. The
 * constructor looks up each view by id and casts it to the field's type, using ButterKnife's
 * required lookup. unbind nulls both fields.
 */
package com.dortezo.fulloil.main.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import com.dortezo.fulloil.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  public NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.navi_map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind finds null and throws
    // IllegalStateException.
    this.target = null;

    target.mToolbar = null;
    target.mMapView = null;
  }
}
