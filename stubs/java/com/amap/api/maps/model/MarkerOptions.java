// Stand-in for AMap's map SDK class com.amap.api.maps.model.MarkerOptions (not served here).
package com.amap.api.maps.model;

public class MarkerOptions {
    public BitmapDescriptor icon;
    public LatLng position;
    public String title;
    public String snippet;
    public int period = 20;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }
}
