/*
 * Binds one JD product per grid cell in the shared item layout: image, name, HTML price, 30-day
 * sales, coupon text and a rebate figure. Items arrive untyped and are cast to Product, so the
 * list must hold only Product objects.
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
import app.model.JdImage;
import app.model.Product;

import java.util.List;
import java.util.Locale;

/**
 * 京东
 */
public class MallJingDongAdapter extends BaseQuickAdapter implements LoadMoreModule {


    /**
     * data is the list MallFragment changes in place; new rows appear after it calls
     * notifyDataSetChanged.
     */
    public MallJingDongAdapter(List<Product> data) {
        super(R.layout.fragment_tb_sku_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        Product product = (Product) item;
        //加载图片
        ImageView imgUrl = helper.getView(R.id.iv_img);
        // Uses the first image only, so the image list must be non-empty.
        JdImage jdImage = product.getImageInfo().getImageList().get(0);
        AppUtils.loadImage(getContext(), imgUrl, jdImage.getUrl());
        //设置描述
        helper.setText(R.id.tv_title, product.getSkuName());
        TextView price = helper.getView(R.id.tv_price);

        // The price string is parsed and printed to two places with Locale.CHINA, so "12.5" shows
        // as ¥12.50.
        price.setText(Html.fromHtml(new StringBuilder("原价 <font>") + "<big>" + "<b> " + "¥"
                + String.format(Locale.CHINA, "%.2f", Double.parseDouble(product.getPriceInfo().getPrice()))
                + "</b>" + "</big>" + "</font>"));
        helper.setText(R.id.tv_saled, "销量" + product.getInOrderCount30Days());
        if (product.getCouponInfo().getCouponList().size() == 0) {
            helper.setText(R.id.tv_coupon, "暂无优惠券");
        } else {
            // Only the first coupon is shown, with ".00" appended to its discount as text.
            helper.setText(R.id.tv_coupon, product.getCouponInfo().getCouponList().get(0).getDiscount() + ".00元优惠券");
        }
        double couponMoney = Double.parseDouble(product.getCommissionInfo().getCommissionShare());
        // commissionShare is scaled by 0.01, so "20" prints as 0.20.
        helper.setText(R.id.tv_coupon_money, "返金币：" + String.format(Locale.CHINA, "%.2f", 0.01 * couponMoney));
        helper.setBackgroundResource(R.id.container, R.drawable.ic_box_shape);
    }
}
