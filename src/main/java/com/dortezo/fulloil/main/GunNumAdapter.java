/*
 * Shows each GunItem as a grid cell with its gun number followed by 号, red when selected and gray
 * otherwise. The selection lives in the items, so the adapter only draws what they hold at bind
 * time.
 */
package com.dortezo.fulloil.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.model.GunItem;

import java.util.List;

public class GunNumAdapter extends BaseQuickAdapter<GunItem, BaseViewHolder> {

    public GunNumAdapter(List<GunItem> data) {
        super(R.layout.grid_item_text_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GunItem item) {
        TextView tvNum = helper.getView(R.id.text);
        // Gun number 12 shows "12号"; both style branches set color and background, so a recycled
        // cell resets.
        helper.setText(R.id.text, item.getGunNo() + "号");
        if (item.isSelected()) {
            tvNum.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
            tvNum.setBackground(getContext().getResources().getDrawable(R.drawable.round_rectangle_bg_red));//设置背景固定图片
        } else {
            tvNum.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.c_33));
            tvNum.setBackground(getContext().getResources().getDrawable(R.drawable.rectangle_bg_gray));//设置背景为灰色边框图片
        }
    }

}
