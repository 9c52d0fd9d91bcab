// Stand-in for AMap's map SDK class com.amap.api.maps.model.MyLocationStyle (not served here):
// how the map draws the location dot and its accuracy circle.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public BitmapDescriptor myLocationIcon;
    public int radiusFillColor = 0x1A0091FF;
    public int strokeColor = 0xFF0091FF;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }
}
