// Stand-in for lljjcoder citypicker's com.lljjcoder.bean.DistrictBean (not served here): a district.
package com.lljjcoder.bean;

public class DistrictBean {
    public String name;

    public String getName() {
        return name;
    }
}
