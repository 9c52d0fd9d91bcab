// Stand-in for lljjcoder citypicker's com.lljjcoder.bean.ProvinceBean (not served here):
// a province and its cities, as read from the picker's data file.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {
    public String name;
    public ArrayList<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }
}
