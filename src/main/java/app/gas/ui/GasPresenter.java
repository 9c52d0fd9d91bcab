/*
 * Each attach method must run before the loads whose answers go to that view. The list is filled
 * in one of two ways: loadNearbyStations around a map point, or loadStationsByRegion from the
 * picked region names. clearSubscriptions is this contract's release call, since BasePresenter
 * itself declares none.
 */
package app.gas.ui;

import com.amap.api.maps.model.LatLng;

import app.base.BasePresenter;
import app.model.GasStation;

/**
 * Requests of the station list and the details screen; each answer goes to the view attached for it.
 */
public interface GasPresenter extends BasePresenter {
    void loadRollMessage();

    void loadBanners();

    void attachDetailsView(GasDetailsView view);

    void attachListView(GasListView view);

    void loginByPlatform();
    void loadNearbyStations(LatLng location);

    void addDetailsOrderStatus(int apiCode);

    void loadSecretCode();

    void loadEjiayouUrl(GasStation station);

    void queryStationPrices(GasStation station);

    void loadAppConfig();

    void addListOrderStatus(int apiCode);

    void loadXiaoJuUrl(GasStation station,String itemName);

    /**
     * Province, city and county names, as the city picker gives them.
     */
    void loadStationsByRegion(String provinceName, String cityName,String countyName);

    void clearSubscriptions();
}
