/*
 * Sorts GasStation objects by distance from the HomeFragment's current location, reading that
 * location at sort time rather than when the comparator is built.
 */
package app.gas.ui;

import com.amap.api.maps.model.LatLng;
import com.dortezo.fulloil.main.HomeFragment;

import app.common.AppUtils;
import app.model.GasStation;

import java.util.Comparator;

/**
 * 以当前位置为中心,按距离排序加油站的比较器。
 */
public class StationComparator implements Comparator {

    /**
     * Holding the fragment rather than a copied LatLng means a location updated between sorts is
     * used without building a new comparator.
     */
    public final HomeFragment fragment;

    public StationComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Orders stations nearest first from fragment.currentLatLng, which must be set before sorting.
     * Both elements must be GasStation or the cast throws. Distances are recomputed on every
     * comparison.
     */
    @Override
    public int compare(Object o1, Object o2) {
        GasStation station1 = (GasStation) o1;
        GasStation station2 = (GasStation) o2;
        LatLng current1 = fragment.currentLatLng;
        // The calculateDistance arguments are in longitude, latitude order for both points.
        double distance1 = AppUtils.calculateDistance(
                current1.longitude,
                current1.latitude,
                station1.getGasAddressLongitude(),
                station1.getGasAddressLatitude());
        LatLng current2 = fragment.currentLatLng;
        double distance2 = AppUtils.calculateDistance(
                current2.longitude,
                current2.latitude,
                station2.getGasAddressLongitude(),
                station2.getGasAddressLatitude());
        // Equal distances give 0, so a stable sort such as Collections.sort leaves those stations
        // in their input order. Because the Comparator is raw, element types are checked only by
        // the casts.
        return Double.compare(distance1, distance2);
    }
}
