/*
 * Fills each row for a product of the third source: image, name, price, sales tip, coupon
 * discount, and a coin figure from the promotion rate, all on one fixed background. Price and
 * discount are multiplied by 0.01 and shown with two decimals.
 */
package com.dortezo.fulloil.mall;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.model.GoodsBean;

import java.util.List;
import java.util.Locale;

public class CatalogPddAdapter extends BaseQuickAdapter {
    public CatalogPddAdapter(List<GoodsBean> list){
        super(R.layout.item_header_pinduoduo,list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        GoodsBean goodsBean = (GoodsBean) item;

        ImageView mIvGoodsCover = helper.getView(R.id.iv_goods_cover);
        AppUtils.loadImage(getContext(),mIvGoodsCover,goodsBean.getGoods_image_url());
        helper.setText(R.id.tv_goods_title,goodsBean.getGoods_name());
        StringBuilder orgPriceSb = new StringBuilder();
        // The price is multiplied by 0.01 and printed with two decimals, so a minimum normal price
        // of 1990 shows as "¥19.90".
        orgPriceSb.append("原价")
                .append(" ")
                .append("<font>")
                .append("<big>")
                .append("<b>")
                .append(" ")
                .append("\u00a5")
                .append(String.format(Locale.CHINA,"%.2f",(0.01 * goodsBean.getMin_normal_price())))
                .append("</b>")
                .append("</big>")
                .append("</font>");
        TextView mTvOrgPrice = helper.getView(R.id.tv_org_price);
        mTvOrgPrice.setText(Html.fromHtml(orgPriceSb.toString()));
        helper.setText(R.id.tv_goods_sales,"销量"+goodsBean.getSales_tip());
        // The discount uses the same scale and two decimals, so 230 shows "2.30元优惠券".
        helper.setText(R.id.tv_coupon_price,String.format(Locale.CHINA,"%.2f",0.01 * goodsBean.getCoupon_discount())+"元优惠券");

        // A promotion rate that is not numeric makes parseDouble throw; otherwise "150" becomes
        // 1.5, shown as "1.50".
        double rate = Double.parseDouble(goodsBean.getPromotion_rate());
        StringBuilder commissionSb = new StringBuilder();
        commissionSb.append("返金币：");
        double d = rate * 0.01;
        commissionSb.append(String.format(Locale.CHINA,"%.2f",d));
        helper.setText(R.id.tv_goods_commission_price,commissionSb.toString());

        // Every row from this adapter uses the same fixed background.
        helper.setBackgroundResource(R.id.ll_goods_coupon,R.drawable.goods_list_content_right_pinduoduo_bg);

    }
}
