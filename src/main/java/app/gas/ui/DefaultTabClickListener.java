/*
 * Marks the default tab as selected when it is clicked. It gives mRadioButtonDefault the selected
 * background and colour and mRadioButtonReserve the normal ones, mirroring ReserveTabClickListener
 * but opening no activity.
 */
package app.gas.ui;

import android.view.View;

import com.amap.api.navi.R;
import com.dortezo.fulloil.main.HomeFragment;

/**
 * 默认页按钮点击监听器。
 */
public class DefaultTabClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public DefaultTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mRadioButtonDefault.setBackground(fragment.getResources().getDrawable(com.dortezo.fulloil.R.drawable.tab_radio_selected));
        fragment.mRadioButtonReserve.setBackground(fragment.getResources().getDrawable(com.dortezo.fulloil.R.drawable.tab_radio_normal));
        // Colours come from the navigation library's R imported above, while the drawables use the
        // app's own R by full name.
        fragment.mRadioButtonDefault.setTextColor(fragment.getResources().getColor(R.color.navi_footer_settings_day_selector));
        fragment.mRadioButtonReserve.setTextColor(fragment.getResources().getColor(R.color.amap_navi_color_forbidden_red_bg));
    }
}
