package app.gas.ui;

import com.amap.api.maps.model.LatLng;

import app.base.BasePresenter;
import app.model.GasStation;

/**
 * Calls the map screen accepts. Markers are added and removed one GasStation at a time.
 */
public interface GasStationMapView extends BasePresenter {
    void showLoading();

    void hideLoading();

    void showFilter(HomeView view);

    void showSortOptions(GasListView view);

    void showEmptyState();
    void moveToLocation(LatLng location);

    void showMapLevel(int zoomLevel);

    void refreshMap();

    void showGasStation(GasStation station);

    void removeGasStation(GasStation station);

    void clearMarkers();

    void setDistanceLevel(int level);

    void showGasStationDetail(GasStation station,String msg);

    /**
     * Coordinates are passed as strings, end latitude first and then longitude.
     */
    void showNavigation(String endLat, String endLng,String address);

    void clearSubscriptions();
}
