/*
 * Sorts GasStation objects nearest first, by the distance AppUtils.calculateDistance gives from a
 * shared LocationHolder's current location to each station.
 */
package app.gas.ui;

import com.amap.api.maps.model.LatLng;

import app.common.AppUtils;
import app.model.GasStation;

import java.util.Comparator;

public class DistanceComparator implements Comparator {

    public final LocationHolder locationHolder;

    public DistanceComparator(LocationHolder holder) {
        locationHolder = holder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The Comparator is raw, so sorting a list that holds anything other than GasStation
        // throws ClassCastException here.
        GasStation station1 = (GasStation) o1;
        GasStation station2 = (GasStation) o2;
        // The location is read on every comparison, so it must be set before sorting and stay
        // unchanged during the sort; a null location throws NullPointerException.
        LatLng origin = locationHolder.location;

        // Longitude is passed before latitude, for the origin and for the station alike.
        double distance1 = AppUtils.calculateDistance(
                origin.longitude, origin.latitude,
                station1.getGasAddressLongitude(), station1.getGasAddressLatitude()
        );
        double distance2 = AppUtils.calculateDistance(
                origin.longitude, origin.latitude,
                station2.getGasAddressLongitude(), station2.getGasAddressLatitude()
        );

        return Double.compare(distance1, distance2);
    }
}
