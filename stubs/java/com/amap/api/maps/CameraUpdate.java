// Stand-in for AMap's map SDK class com.amap.api.maps.CameraUpdate (not served here):
// a change of the camera's zoom or centre.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final Float zoom;
    final LatLng target;

    CameraUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
