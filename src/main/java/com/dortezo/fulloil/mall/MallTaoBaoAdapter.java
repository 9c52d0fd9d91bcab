/*
 * Binds one Taobao item per grid cell, casting each item to MallModel. Price and commission arrive
 * as strings and are parsed before formatting, and the cell background depends on the user type.
 */
package com.dortezo.fulloil.mall;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.common.AppUtils;
import app.model.MallModel;

import java.util.List;
import java.util.Locale;

/**
 * 淘宝
 */
public class MallTaoBaoAdapter extends BaseQuickAdapter implements LoadMoreModule {


    public MallTaoBaoAdapter(@NonNull List<MallModel> data) {
        super(R.layout.fragment_tb_sku_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MallModel product = (MallModel) item;
        //加载图片
        ImageView imgUrl = helper.getView(R.id.iv_img);
        AppUtils.loadImage(getContext(), imgUrl, product.getPict_url());
        //设置描述
        helper.setText(R.id.tv_title, product.getTitle());
        TextView price = helper.getView(R.id.tv_price);
        // zk_final_price is parsed, then printed to two places, so "9.9" shows as ¥9.90.
        price.setText(Html.fromHtml(new StringBuilder("原价 <font>")
                + "<big>" + "<b> " + "¥" + String.format(Locale.CHINA, "%.2f", Double.parseDouble(product.getZk_final_price()))
                + "</b>" + "</big>" + "</font>"));
        helper.setText(R.id.tv_saled, "销量" + product.getVolume());
        // youhuiquan is printed as is with ".00" appended, so 5 shows as 5.00元优惠券.
        helper.setText(R.id.tv_coupon, product.getYouhuiquan() + ".00元优惠券");
        // commission_rate is multiplied by 0.01 below, so "550" prints as 5.50.
        double couponMoney = Double.parseDouble(product.getCommission_rate());
        helper.setText(R.id.tv_coupon_money, "返金币：" + String.format(Locale.CHINA, "%.2f", 0.01 * couponMoney));
        // equals is called on the value, so user_type must be non-null; any value other than "1"
        // gets the new-user background.
        if (product.getUser_type().equals("1")) {
            helper.setBackgroundResource(R.id.container, R.drawable.ic_box_shape2);
        }else{
            helper.setBackgroundResource(R.id.container, R.drawable.ic_box_shape_newuser);
        }
    }
}
