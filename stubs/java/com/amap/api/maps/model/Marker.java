// Stand-in for AMap's map SDK class com.amap.api.maps.model.Marker (not served here):
// a marker the map keeps and draws, made from its MarkerOptions.
package com.amap.api.maps.model;

public class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
