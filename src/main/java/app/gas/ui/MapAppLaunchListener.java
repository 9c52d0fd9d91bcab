/*
 * Dialog button handler that calls HomeFragment.openAppStore with the map package name that
 * NaviLaunchListener targets, whichever button was pressed.
 */
package app.gas.ui;

import android.content.DialogInterface;

import com.dortezo.fulloil.main.HomeFragment;

/**
 * 以高德地图包名打开应用市场的监听器。
 */
public class MapAppLaunchListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;

    public MapAppLaunchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeFragment.openAppStore(fragment, "com.autonavi.minimap");
    }
}
