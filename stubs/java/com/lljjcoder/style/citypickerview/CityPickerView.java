// Stand-in for lljjcoder citypicker's com.lljjcoder.style.citypickerview.CityPickerView (not served here).
// A dialog with three lists, provinces → cities → districts, read from res/raw/citypicker_cities.json;
// it opens on the config's preset, "确定" calls onSelected with the chosen three, "取消" or back calls onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dortezo.fulloil.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityPickerView {
    private CityConfig config = new CityConfig.Builder().build();
    private Context context;
    private List<ProvinceBean> provinces = new ArrayList<>();
    private OnCityItemClickListener listener;

    public CityPickerView() {
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    /** Keeps the context the dialog is shown in and reads the data file; 港澳台 stay only if the config shows them. */
    public void init(Context context) {
        this.context = context;
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.citypicker_cities), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("citypicker data", e);
        }
        if (!config.showGAT) {
            for (Iterator<ProvinceBean> it = provinces.iterator(); it.hasNext(); ) {
                String name = it.next().getName();
                if (name.startsWith("香港") || name.startsWith("澳门") || name.startsWith("台湾")) {
                    it.remove();
                }
            }
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消", config.cancelTextColor, Gravity.START);
        TextView confirm = button("确定", config.confirmTextColor, Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        // These three plain lists take the place of the scroll wheels that the library's picker
        // shows. Picking a province refills the cities and districts, and picking a city refills
        // the districts.
        LinearLayout lists = new LinearLayout(context);
        final ListView provinceList = list();
        final ListView cityList = list();
        final ListView districtList = list();
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        for (ListView view : new ListView[]{provinceList, cityList, districtList}) {
            lists.addView(view, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);

        fill(provinceList, names(provinces), config.defaultProvinceName);
        fillCities(cityList, districtList, checked(provinceList, provinces), config.defaultCityName, config.defaultDistrict);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fillCities(cityList, districtList, provinces.get(position), null, null);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fill(districtList, names(checked(provinceList, provinces).cityList.get(position).cityList), null);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = checked(provinceList, provinces);
                CityBean city = province == null ? null : checked(cityList, province.cityList);
                DistrictBean district = city == null ? null : checked(districtList, city.cityList);
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView button(String text, String color, int gravity) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(gravity);
        view.setText(text);
        view.setTextColor(Color.parseColor("#" + color));
        return view;
    }

    private ListView list() {
        ListView view = new ListView(context);
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.setDividerHeight(config.lineHeigh);
        return view;
    }

    private void fillCities(ListView cityList, ListView districtList, ProvinceBean province, String city, String district) {
        fill(cityList, names(province.cityList), city);
        fill(districtList, names(checked(cityList, province.cityList).cityList), district);
    }

    /** Shows the names and checks the preset one, else the first. */
    private void fill(ListView view, List<String> names, String preset) {
        view.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        int position = names.indexOf(preset);
        view.setItemChecked(Math.max(position, 0), true);
        view.setSelection(Math.max(position, 0));
    }

    private static <T> T checked(ListView view, List<T> items) {
        int position = view.getCheckedItemPosition();
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            names.add(bean instanceof ProvinceBean ? ((ProvinceBean) bean).getName()
                    : bean instanceof CityBean ? ((CityBean) bean).getName() : ((DistrictBean) bean).getName());
        }
        return names;
    }
}
