// Stand-in for lljjcoder citypicker's com.lljjcoder.Interface.OnCityItemClickListener (not served here):
// what the picker calls when the user confirms a choice or cancels.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
