/*
 * Marks the reserve tab as selected by swapping background drawables and text colours with the
 * default tab, mirroring DefaultTabClickListener. It then opens SpareChannelActivity with no
 * extras, the activity BannerClickListener opens with a banner URL.
 */
package app.gas.ui;

import android.content.Intent;
import android.view.View;

import com.amap.api.navi.R;
import com.dortezo.fulloil.main.HomeFragment;
import com.dortezo.fulloil.main.SpareChannelActivity;

/**
 * 预约页按钮点击监听器。
 */
public class ReserveTabClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public ReserveTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mRadioButtonReserve.setBackground(fragment.getResources().getDrawable(com.dortezo.fulloil.R.drawable.tab_radio_selected));
        fragment.mRadioButtonDefault.setBackground(fragment.getResources().getDrawable(com.dortezo.fulloil.R.drawable.tab_radio_normal));
        fragment.mRadioButtonReserve.setTextColor(fragment.getResources().getColor(R.color.navi_footer_settings_day_selector));
        fragment.mRadioButtonDefault.setTextColor(fragment.getResources().getColor(R.color.amap_navi_color_forbidden_red_bg));
        // Styling comes first, so the tabs are already restyled when the activity starts.
        Intent intent = new Intent(fragment.getActivity(), SpareChannelActivity.class);
        fragment.startActivity(intent);
    }
}
