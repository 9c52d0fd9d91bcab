package app.gas.ui;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.dortezo.fulloil.main.HomeFragment;

import java.util.ArrayList;

import app.util.ToastUtil;

/**
 * 城市选择结果监听器。
 */
public class CityPickerListener extends OnCityItemClickListener {

    public final HomeFragment fragment;

    public CityPickerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the province, city and district names to loadStationsByRegion. All three beans
     * must be non-null, because getName() is called on each.
     */
    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        new ArrayList<>();

        String result = "城市选择结果：\n"
                + province.getName() + "\n"
                + city.getName() + "\n"
                + district.getName();

        fragment.presenter.loadStationsByRegion(province.getName(), city.getName(), district.getName());
    }

    /**
     * Cancelling only shows a toast. No navigation or state change follows.
     */
    @Override
    public void onCancel() {
        ToastUtil.showToast(fragment.getActivity(), "已取消");
    }
}
