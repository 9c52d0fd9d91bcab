package com.dortezo.fulloil.main;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.model.OilMenuItem;

import java.util.List;

public class FullOilDialogAdapter extends BaseMultiItemQuickAdapter {

    /**
     * addItemType maps view type to layout: type 1 uses the title layout and type 2 the oil grade cell. An
     * item with any other type has no layout here.
     */
    public FullOilDialogAdapter(@NonNull List data) {
        super(data);
        addItemType(1, R.layout.dialog_title);
        addItemType(2, R.layout.dialog_item_oil_menu);
    }

    @Override public void convert(BaseViewHolder holder, Object o) {
        OilMenuItem item = (OilMenuItem) o;

        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.title,item.getTitle());
                break;
            case 2:
                TextView tv = holder.getView(R.id.dialog_tv_oil);
                // Tagged items are given the orange background and highlight colour; the others get
                // the cell's plain style back, so a recycled cell drops a previous item's highlight.
                if (item.isTag()){
                    tv.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.navi_footer_settings_day_selector));
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rounded33_orange));
                } else {
                    tv.setTextColor(getContext().getResources().getColor(com.amap.api.navi.R.color.c_33));
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rounded33_white));
                }
                holder.setText(R.id.dialog_tv_oil,item.getContent());
                break;
        }
    }
}
