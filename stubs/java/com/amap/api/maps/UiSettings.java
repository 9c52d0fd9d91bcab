// Stand-in for AMap's map SDK class com.amap.api.maps.UiSettings (not served here).
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
