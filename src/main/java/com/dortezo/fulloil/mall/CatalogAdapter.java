/*
 * Fills each catalog row from a shopping item: cover image, title, price, sales, coupon amount, a
 * coin figure derived from the commission rate, and a background picked by user type. The list
 * passed in goes to the base adapter, which calls convert as rows are shown.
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
import app.model.MallModel;

import java.util.List;
import java.util.Locale;

/**
 * Declared with the raw base type, so convert receives Object and must cast it.
 */
public class CatalogAdapter extends BaseQuickAdapter {
    public CatalogAdapter(List<MallModel> mallModelList) {
        super(R.layout.item_goods_catalog,mallModelList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        MallModel mallModel = (MallModel) item;
        ImageView mIvGoodsCover = helper.getView(R.id.iv_goods_cover);
        AppUtils.loadImage(getContext(),mIvGoodsCover,mallModel.getPict_url());
        helper.setText(R.id.tv_goods_title,mallModel.getTitle());

        StringBuilder orgPriceSb = new StringBuilder();
        // Html.fromHtml renders the big tag as larger text; the price string is inserted as it
        // comes, without any formatting.
        orgPriceSb.append("原价")
                .append(" ")
                .append("<font>")
                .append("<big>")
                .append(" ")
                .append("\u00a5")
                .append(mallModel.getZk_final_price())
                .append("</big>")
                .append("</font>");
        TextView mTvOrgPrice = helper.getView(R.id.tv_org_price);
        mTvOrgPrice.setText(Html.fromHtml(orgPriceSb.toString()));

        helper.setText(R.id.tv_goods_sales,"销量"+mallModel.getVolume());
        helper.setText(R.id.tv_coupon_price,mallModel.getYouhuiquan()+".00元优惠券");

        // A rate that is not numeric makes parseDouble throw. Dividing by 100 turns a rate of
        // "1250" into 12.5, printed as "12.50".
        double commission_rate = Double.parseDouble(mallModel.getCommission_rate());
        StringBuilder commissionSb = new StringBuilder();
        commissionSb.append("返金币：");
        double d = commission_rate * 0.01;
        commissionSb.append(String.format(Locale.CHINA,"%.2f",d));
        helper.setText(R.id.tv_goods_commission_price,commissionSb.toString());

        // Type "0" gets one background and any other value gets the other; a null type would throw
        // here.
        if (mallModel.getUser_type().equals("0")){
            helper.setBackgroundResource(R.id.ll_goods_coupon,
                    R.drawable.goods_list_content_right_bg);
        }else{
            helper.setBackgroundResource(R.id.ll_goods_coupon,
                    R.drawable.goods_list_content_right_tm_bg);
        }
    }
}
