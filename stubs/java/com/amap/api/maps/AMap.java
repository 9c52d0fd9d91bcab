// Stand-in for AMap's map SDK class com.amap.api.maps.AMap (not served here): the map a MapView shows.
// It keeps the camera (centre and zoom), the markers and the location layer; the MapView draws them.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    /** The SDK's default camera: Beijing at zoom 10. */
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10f;
    final List<Marker> markers = new ArrayList<>();
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    Location myLocation;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            view.invalidate();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    /** Turning the layer on activates the location source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
                myLocation = null;
            }
        }
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoom != null) {
            zoom = Math.max(3f, Math.min(20f, update.zoom));
        }
        if (update.target != null) {
            target = update.target;
        }
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }
}
