/*
 * Assigns HomeFragment's list, pull-to-refresh layout, progress bar and two radio buttons from the
 * source view by id, each required to exist. unbind clears them again. No listeners are bound, so
 * unbind only nulls fields, and it clears target first so a second call throws
 * IllegalStateException.
 */
package com.dortezo.fulloil.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortezo.fulloil.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup fail right here instead of at
        // first use.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mRadioButtonReserve = Utils.findRequiredViewAsType(source, R.id.rb_reserve, "field 'mRadioButtonReserve'", RadioButton.class);
        target.mRadioButtonDefault = Utils.findRequiredViewAsType(source, R.id.rb_default, "field 'mRadioButtonDefault'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mProgressBar = null;
        target.mRadioButtonReserve = null;
        target.mRadioButtonDefault = null;
    }
}
