// Stand-in for AMap's location SDK class com.amap.api.location.AMapLocationClient (not served here).
// It plays the device: the fix comes from system properties, read at each report:
//   fulloil.location.lat, fulloil.location.lon   (degrees; both unset: no fix, error 13)
//   fulloil.location.address, .country, .province, .city, .district, .street, .streetNum,
//   .cityCode, .adCode                             (address fields, "" when unset)
// Without a location permission it reports error 12, as the SDK does. Reports go to the listener on
// the main looper: once, or every interval ms until stopLocation, as the option says.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class AMapLocationClient {
    private static final String PREFIX = "fulloil.location.";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    /**
     * Of the option, only onceLocation, interval and needAddress are read here; the SDK's client
     * also acts on location mode and mock-location settings.
     */
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        String lat = System.getProperty(PREFIX + "lat");
        String lon = System.getProperty(PREFIX + "lon");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.errorCode = 12;
            location.errorInfo = "缺少定位权限";
        } else if (lat == null || lon == null) {
            location.errorCode = 13;
            location.errorInfo = "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用";
        } else {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lon));
            // The accuracy is fixed at 10 m here, while the SDK reports each fix's own measured
            // accuracy.
            location.setAccuracy(10f);
            location.locationType = AMapLocation.LOCATION_TYPE_GPS;
            if (option.needAddress) {
                location.address = System.getProperty(PREFIX + "address", "");
                location.country = System.getProperty(PREFIX + "country", "");
                location.province = System.getProperty(PREFIX + "province", "");
                location.city = System.getProperty(PREFIX + "city", "");
                location.district = System.getProperty(PREFIX + "district", "");
                location.street = System.getProperty(PREFIX + "street", "");
                location.streetNum = System.getProperty(PREFIX + "streetNum", "");
                location.cityCode = System.getProperty(PREFIX + "cityCode", "");
                location.adCode = System.getProperty(PREFIX + "adCode", "");
            }
        }
        return location;
    }
}
