/*
 * Prepares a location client bound to one listener, plus an option for a single high-accuracy fix
 * that includes the address. Nothing is applied to the client or started here.
 */
package app.oil.core.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * A location client for one high-accuracy fix with the address, reported to the given listener.
 * The caller starts it: client.setLocationOption(option); client.startLocation().
 */
public class LocationHelper {

    public AMapLocationClient client;
    public AMapLocationClientOption option;

    public LocationHelper(Context context, AMapLocationListener listener) {
        // The application context keeps the client from holding on to the activity that created
        // it.
        client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(listener);
        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per start: the listener gets a single result rather than periodic updates.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
    }
}
