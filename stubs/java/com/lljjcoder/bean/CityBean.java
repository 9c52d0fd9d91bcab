// Stand-in for lljjcoder citypicker's com.lljjcoder.bean.CityBean (not served here):
// a city and its districts, as read from the picker's data file.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {
    public String name;
    public ArrayList<DistrictBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }
}
