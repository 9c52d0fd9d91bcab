// Stand-in for lljjcoder citypicker's com.lljjcoder.citywheel.CityConfig (not served here):
// the picker's preset choice (none: the first entries), button colours (hex without '#'), divider height and 港澳台 switch.
package com.lljjcoder.citywheel;

public class CityConfig {
    public final String confirmTextColor;
    public final String cancelTextColor;
    public final String defaultProvinceName;
    public final String defaultCityName;
    public final String defaultDistrict;
    public final int lineHeigh;
    public final boolean showGAT;

    private CityConfig(Builder builder) {
        confirmTextColor = builder.confirmTextColor;
        cancelTextColor = builder.cancelTextColor;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
        lineHeigh = builder.lineHeigh;
        showGAT = builder.showGAT;
    }

    public static class Builder {
        private String confirmTextColor = "000000";
        private String cancelTextColor = "000000";
        private String defaultProvinceName;
        private String defaultCityName;
        private String defaultDistrict;
        private int lineHeigh = 1;
        private boolean showGAT;

        public Builder() {
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.defaultProvinceName = province;
            return this;
        }

        public Builder city(String city) {
            this.defaultCityName = city;
            return this;
        }

        public Builder district(String district) {
            this.defaultDistrict = district;
            return this;
        }

        public Builder setLineHeigh(int lineHeigh) {
            this.lineHeigh = lineHeigh;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
