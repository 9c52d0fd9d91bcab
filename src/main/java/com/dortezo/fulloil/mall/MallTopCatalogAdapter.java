/*
 * Shows catalog entries as a name and an icon in categroy_item; the adapter is typed on
 * CatalogBean, so convert needs no cast.
 */
package com.dortezo.fulloil.mall;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.model.CatalogBean;

import java.util.List;

/**
 * 顶上部分
 */
public class MallTopCatalogAdapter extends BaseQuickAdapter<CatalogBean, BaseViewHolder> {

    public MallTopCatalogAdapter(@NonNull List<CatalogBean> data) {
        super(R.layout.categroy_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CatalogBean item) {
        CatalogBean catalogBean = item;
        helper.setText(R.id.categroy_name, catalogBean.getCatalogName());
        // getCatalogImage supplies a drawable resource id, applied as the icon view's background.
        helper.setBackgroundResource(R.id.iv_icon, catalogBean.getCatalogImage());
    }
}
