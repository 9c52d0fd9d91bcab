/*
 * Serializable station bean with a nested price list. Each provider fills different fields of
 * OilPriceItem, so a grade's price is found through the name field that api_code selects.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A station of the station list (multStationApi / multStationByRegion). api_code names the
 * provider: 1 matches prices by oilName, 2 by itemName, 3 by oilCode.
 */
public class GasStation implements Serializable {

    public String gasId;
    public String gasName;
    public String gasAddress;
    public String gasLogoSmall;
    /**
     * A station sent without coordinates reads 0.0 for both, the point where the equator meets the
     * prime meridian, so check before computing a distance.
     */
    public double gasAddressLongitude;
    public double gasAddressLatitude;
    /**
     * Values other than 1, 2 and 3 are not given a name field by the class comment.
     */
    public int api_code;
    /**
     * May be null when the provider sends no prices.
     */
    public List<OilPriceItem> oilPriceList;

    public String getGasId() {
        return gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public String getGasLogoSmall() {
        return gasLogoSmall;
    }

    public double getGasAddressLongitude() {
        return gasAddressLongitude;
    }

    public double getGasAddressLatitude() {
        return gasAddressLatitude;
    }

    public int getApi_code() {
        return api_code;
    }

    public List<OilPriceItem> getOilPriceList() {
        return oilPriceList;
    }

    /**
     * One grade's prices; each provider fills its own name and price fields.
     */
    public static class OilPriceItem implements Serializable {
        /**
         * Match key for provider 1.
         */
        public String oilName;
        public String priceYfq;
        public String priceOfficial;
        /**
         * Match key for provider 2.
         */
        public String itemName;
        public String storePrice;
        /**
         * Integer cents, while every other price here is text: 768 stands for 7.68, so divide by
         * 100 before showing it beside storePrice.
         */
        public int cityPrice;
        /**
         * Match key for provider 3.
         */
        public String oilCode;
        public String discountPrice;
        public String countryPrice;

        public String getOilName() {
            return oilName;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getPriceOfficial() {
            return priceOfficial;
        }

        public String getItemName() {
            return itemName;
        }

        public String getStorePrice() {
            return storePrice;
        }

        /**
         * In cents.
         */
        public int getCityPrice() {
            return cityPrice;
        }

        public String getOilCode() {
            return oilCode;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getCountryPrice() {
            return countryPrice;
        }
    }
}
