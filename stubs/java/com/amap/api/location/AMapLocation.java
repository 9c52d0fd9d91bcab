// Stand-in for AMap's location SDK class com.amap.api.location.AMapLocation (not served here):
// a fix, or an error, as AMapLocationClient reports it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** 1 is the SDK's LOCATION_TYPE_GPS. */
    static final int LOCATION_TYPE_GPS = 1;

    /**
     * Nothing in this stub sets these fields, so every instance keeps error code 0, location type
     * 0 and empty address strings. The SDK instead fills them from the fix it reports.
     */
    int errorCode;
    String errorInfo = "success";
    int locationType;
    String address = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String cityCode = "";
    String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
