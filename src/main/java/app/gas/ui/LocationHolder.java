/*
 * Holds one LatLng in a final field, set once by the constructor.
 */
package app.gas.ui;

import com.amap.api.maps.model.LatLng;

/**
 * The point DistanceComparator measures from.
 */
public class LocationHolder {

    public final LatLng location;

    public LocationHolder(LatLng location) {
        this.location = location;
    }
}
