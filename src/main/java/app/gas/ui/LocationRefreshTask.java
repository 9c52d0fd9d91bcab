package app.gas.ui;

import com.dortezo.fulloil.main.HomeFragment;

/**
 * 刷新定位数据的任务。
 */
public class LocationRefreshTask implements Runnable {

    public final HomeFragment fragment;

    public LocationRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing unless both presenter and loadingDialog exist. Otherwise it reloads the
     * nearby stations, banners, app config and roll message, then dismisses loadingDialog last.
     */
    @Override
    public void run() {
        if (fragment.presenter != null && fragment.loadingDialog != null) {
            fragment.presenter.loadNearbyStations(fragment.currentLatLng);
            fragment.presenter.loadBanners();
            fragment.presenter.loadAppConfig();
            fragment.presenter.loadRollMessage();
            fragment.loadingDialog.dismiss();
        }
    }
}
