// Stand-in for AMap's map SDK class com.amap.api.maps.model.BitmapDescriptor (not served here):
// the image of a marker or of the location dot, kept as a drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
