// Stand-in for the R class of AMap's navigation library (com.amap.api.navi.R, not served here).
// A library's R names the merged resources of the app; these three colours are defined in the
// app's res (colors_home.xml, colors_recharge.xml), so each entry is the app's own id.
package com.amap.api.navi;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int navi_footer_settings_day_selector = com.dortezo.fulloil.R.color.navi_footer_settings_day_selector;
        public static final int amap_navi_color_forbidden_red_bg = com.dortezo.fulloil.R.color.amap_navi_color_forbidden_red_bg;
        public static final int c_33 = com.dortezo.fulloil.R.color.c_33;
    }
}
