/*
 * Renders the gas details list as mixed rows. View types 1, 3 and 5 are section headers with fixed
 * titles, and types 2, 4 and 6 are selectable cells. convert switches on the holder's view type
 * and fills the cell text from the GasDetailsItem. It then applies the red highlight or the gray
 * plain style according to the item's tag flag.
 */
package com.dortezo.fulloil.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.model.GasDetailsItem;

/**
 * 加油站详情页列表
 */
public class GasDetailsAdapter extends BaseMultiItemQuickAdapter<GasDetailsItem, BaseViewHolder> {

    /**
     * Title types 1, 3 and 5 use the title layout; item types 2, 4 and 6 use the cell layout.
     */
    public GasDetailsAdapter() {
        // BaseMultiItemQuickAdapter picks the layout by the item type that each GasDetailsItem
        // reports, so every type the data uses needs an entry here.
        addItemType(1, R.layout.item_gas_details_title);
        addItemType(3, R.layout.item_gas_details_title);
        addItemType(5, R.layout.item_gas_details_title);
        addItemType(2, R.layout.item_gas_details_cell);
        addItemType(4, R.layout.item_gas_details_cell);
        addItemType(6, R.layout.item_gas_details_cell);
    }

    @Override
    public void convert(BaseViewHolder helper, GasDetailsItem item) {
        // Header cases set only the title and ignore the item's data.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.page_title, "选择商品");
                break;
            case 3:
                helper.setText(R.id.page_title, "选择油号");
                break;
            case 5:
                helper.setText(R.id.page_title, "选择枪号");
                break;
            case 2:
                // The cell layout has one text view, and each of the three cell types fills and
                // styles it.
                TextView oilType = helper.getView(R.id.tv_gun_num);
                // Only codes 1, 2 and 3 set a label; any other code leaves the text as it was
                // before.
                if (item.getOilType() == 1) {
                    helper.setText(R.id.tv_gun_num, "汽油");
                } else if (item.getOilType() == 2) {
                    helper.setText(R.id.tv_gun_num, "柴油");
                } else if (item.getOilType() == 3) {
                    helper.setText(R.id.tv_gun_num, "天然气");
                }
                // Tagged items get the red text and the red rounded background, the others the plain
                // style, so a recycled cell drops a previous item's highlight.
                if (item.isTag()) {
                    oilType.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
                    oilType.setBackground(getContext().getResources().getDrawable(R.drawable.round_rectangle_bg_red));//设置背景固定图片
                } else {
                    oilType.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.c_33));
                    oilType.setBackground(getContext().getResources().getDrawable(R.drawable.rectangle_bg_gray));//设置背景为灰色边框图片
                }
                break;
            case 4:
                TextView oilName = helper.getView(R.id.tv_gun_num);
                // Fuel-grade cells show the item's oil name exactly as given.
                helper.setText(R.id.tv_gun_num, item.getOilName());
                if (item.isTag()) {
                    oilName.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
                    oilName.setBackground(getContext().getResources().getDrawable(R.drawable.round_rectangle_bg_red));//设置背景固定图片
                } else {
                    oilName.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.c_33));
                    oilName.setBackground(getContext().getResources().getDrawable(R.drawable.rectangle_bg_gray));//设置背景为灰色边框图片
                }
                break;
            case 6:
                TextView gunNum = helper.getView(R.id.tv_gun_num);
                // Gun cells use the oilType value as the gun number and append 号, so oilType 5
                // shows "5号".
                helper.setText(R.id.tv_gun_num, item.getOilType() + "号");
                if (item.isTag()) {
                    gunNum.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
                    gunNum.setBackground(getContext().getResources().getDrawable(R.drawable.round_rectangle_bg_red));//设置背景固定图片
                } else {
                    gunNum.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.c_33));
                    gunNum.setBackground(getContext().getResources().getDrawable(R.drawable.rectangle_bg_gray));//设置背景为灰色边框图片
                }
                break;

        }
    }


}
