/*
 * Fills BannerSkipWebActivity's toolbar and web view from a root view, and clears them again. Each
 * view is found by id with ButterKnife's required lookup and cast to its field type. unbind nulls
 * both fields and marks the binder used.
 */
package com.dortezo.fulloil.mall;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

public class BannerSkipWebActivity_ViewBinding implements Unbinder {
  public BannerSkipWebActivity target;

  @UiThread
  public BannerSkipWebActivity_ViewBinding(BannerSkipWebActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.banner_skip_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerSkipWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind throws IllegalStateException instead of nulling
    // the fields twice.
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
