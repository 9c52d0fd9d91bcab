/*
 * Shows each OilPrice as a grid cell with its oil name, red with a rounded background when the
 * item is selected and gray otherwise. Selection is read from the items, so the adapter draws
 * whatever they hold at bind time.
 */
package com.dortezo.fulloil.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.gas.core.model.OilPrice;

import java.util.List;

/**
 * 油号适配器类
 */
public class OilNumAdapter extends BaseQuickAdapter<OilPrice,BaseViewHolder> {
    public OilNumAdapter(List<OilPrice> data) {
        super(R.layout.grid_item_text_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OilPrice item) {
        TextView tvNum = helper.getView(R.id.text);
        helper.setText(R.id.text,item.getOilName());
        // Both branches set color and background, so a recycled cell never keeps an earlier item's
        // style.
        if (item.isSelected()){
            tvNum.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
            tvNum.setBackground(getContext().getResources().getDrawable(R.drawable.round_rectangle_bg_red));//设置背景固定图片
        } else {
            tvNum.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.c_33));
            tvNum.setBackground(getContext().getResources().getDrawable(R.drawable.rectangle_bg_gray));//设置背景为灰色边框图片
        }
    }
}
