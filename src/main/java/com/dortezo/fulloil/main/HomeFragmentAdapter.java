/*
 * Binds each GasStation to a home list row. A row shows a provider-tagged name, the distance from
 * the cached location and the prices for the one oil grade named by oilFilter. The three
 * providers' price entries differ in the key they match on, in the fields holding the official and
 * current prices, and in units: provider 2 stores the city price in hundredths. The discount text
 * is the two values passed through subtractPrecise and formatted to two decimals. oilFilter is
 * public, so changing it affects only rows bound afterwards.
 */
package com.dortezo.fulloil.main;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.model.GasStation;
import app.util.CacheUtils;

import java.util.List;

/**
 * 首页油站列表适配器类
 */
public class HomeFragmentAdapter extends BaseQuickAdapter<GasStation, BaseViewHolder> {

    /**
     * Compared with equals against oilName, itemName or oilCode depending on the provider; a null
     * filter matches no entry.
     */
    public String oilFilter;//根据筛选排序过滤相应油号的信息展示前台页面
    public HomeFragmentAdapter(@Nullable List<GasStation> data, String oilFilter) {
        super(R.layout.gas_item_content, data);
        this.oilFilter = oilFilter;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, GasStation item) {
        // Read from the cache on every bind; Double.parseDouble throws on non-numeric text, so
        // both cached values must hold numbers.
        String localLongitude = CacheUtils.getString("key_longitude", "");
        String localLatitude = CacheUtils.getString("key_latitude", "");
        double slon = Double.parseDouble(localLongitude);
        double slat = Double.parseDouble(localLatitude);
        List<GasStation.OilPriceItem> oilPriceItems = item.getOilPriceList();
        TextView gasPriceOldView = helper.getView(R.id.tv_country_standard_price);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through.
        gasPriceOldView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A recycled row first drops the previous station's texts; those below that find no
        // matching entry stay empty.
        helper.setText(R.id.tv_gas_station_name, "").setText(R.id.tv_gas_distance, "").setText(R.id.tv_current_price, "")
                .setText(R.id.tv_gas_address, "").setText(R.id.tv_discount, "");
        gasPriceOldView.setText("");
        // api_code picks the provider: 1 prefixes "[T]", 2 "[J]" and 3 "[E]". Other codes leave
        // the row's text empty.
        switch (item.getApi_code()) {
            case 1:
                helper.setText(R.id.tv_gas_station_name, "[T]" + item.getGasName());
                String zhDistance = AppUtils.calculateDistanceText(slon, slat, item.getGasAddressLongitude(), item.getGasAddressLatitude());//油站与当前定位距离换算为KM单位
                helper.setText(R.id.tv_gas_distance, zhDistance + "km");
                // Every entry that matches oilFilter writes the same views, so with duplicate
                // entries the last match is shown.
                for (GasStation.OilPriceItem oilPriceItem : oilPriceItems) {
                    if (oilPriceItem.getOilName().equals(oilFilter)) {
                        //用oilName字段对比选择其中一个类型的油
                        String zhCountryPrice = oilPriceItem.getPriceOfficial();//国标价
                        String zhCurrentPrice = oilPriceItem.getPriceYfq();//实时折扣价格
                        // The difference is formatted to two decimals, so a result of 0.7 is shown
                        // as "0.70".
                        String zhDisCountDiffPrice = String.format("%.2f", AppUtils.subtractPrecise(Double.parseDouble(zhCountryPrice), Double.parseDouble(zhCurrentPrice)));
                        helper.setText(R.id.tv_current_price, zhCurrentPrice);//当前判断条件结果对应的实时油价
                        gasPriceOldView.setText("国标价" + zhCountryPrice);//国标油价
                        helper.setText(R.id.tv_gas_address, item.getGasAddress());//油站地址
                        helper.setText(R.id.tv_discount, "已优惠" + zhDisCountDiffPrice);//会员实时优惠价差
                    }
                }
                break;
            case 2:
                helper.setText(R.id.tv_gas_station_name, "[J]" + item.getGasName());
                String jjDistance = AppUtils.calculateDistanceText(slon, slat, item.getGasAddressLongitude(), item.getGasAddressLatitude());//油站与当前定位距离换算为KM单位
                helper.setText(R.id.tv_gas_distance, jjDistance + "km");
                for (GasStation.OilPriceItem oilPriceItem : oilPriceItems) {
                    if (oilPriceItem.getItemName().equals(oilFilter)) {
                        //看油号名称对比
                        double jjCountryPrice = Double.parseDouble(oilPriceItem.getCityPrice() * 0.01 + "");//国标价
                        double jjCurrentPrice = Double.parseDouble(oilPriceItem.getStorePrice());//实时折扣价格
                        String jjDisCountDiffPrice = String.format("%.2f", AppUtils.subtractPrecise(jjCountryPrice, jjCurrentPrice));
                        // The current price is shown as a double's text, so "6.80" from the entry
                        // is displayed as "6.8", unlike the two-decimal official price.
                        helper.setText(R.id.tv_current_price, jjCurrentPrice + "");//当前判断条件结果对应的实时油价
                        // Formatted to two decimals, so a city price of 735 shows as "国标价7.35".
                        gasPriceOldView.setText("国标价" + String.format("%.2f", oilPriceItem.getCityPrice() * 0.01));//国标油价
                        helper.setText(R.id.tv_gas_address, item.getGasAddress());//油站地址
                        helper.setText(R.id.tv_discount, "已优惠" + jjDisCountDiffPrice);//会员实时优惠价差
                    }
                }
                break;
            case 3:
                helper.setText(R.id.tv_gas_station_name, "[E]" + item.getGasName());
                String lsDistance = AppUtils.calculateDistanceText(slon, slat, item.getGasAddressLongitude(), item.getGasAddressLatitude());//油站与当前定位距离换算为KM单位
                helper.setText(R.id.tv_gas_distance, lsDistance + "km");
                for (GasStation.OilPriceItem oilPriceItem : oilPriceItems) {
                    // Provider 3 matches on the oil code rather than a name, and it takes both
                    // prices as strings.
                    if (oilPriceItem.getOilCode().equals(oilFilter)) {
                        //看油号编码对比
                        String lsCountryPrice = oilPriceItem.getCountryPrice();//国标价格
                        String lsCurrentPrice = oilPriceItem.getDiscountPrice();//实时折扣价格
                        String lsDiscountDiffPrice = String.format("%.2f", AppUtils.subtractPrecise(Double.parseDouble(lsCountryPrice), Double.parseDouble(lsCurrentPrice)));
                        helper.setText(R.id.tv_current_price, lsCurrentPrice);//当前判断条件结果对应的实时油价
                        gasPriceOldView.setText("国标价" + lsCountryPrice);//国标油价
                        helper.setText(R.id.tv_gas_address, item.getGasAddress());//油站地址
                        helper.setText(R.id.tv_discount, "已优惠" + lsDiscountDiffPrice);//会员实时优惠价差
                    }
                }
                break;
        }
    }
}
