/*
 * Fills each row for a product of the second source, using the same row layout as the third
 * source's adapter. A row shows the first image, the name, a bold price, the 30-day order count,
 * the first coupon or a no-coupon label, and a coin figure from the commission share.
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
import app.model.Product;

import java.util.List;
import java.util.Locale;

public class CatalogJdAdapter extends BaseQuickAdapter {
    public CatalogJdAdapter(List<Product> data) {
        super(R.layout.item_header_pinduoduo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        Product product = (Product) item;

        ImageView mIvGoodsCover = helper.getView(R.id.iv_goods_cover);
        // Only the first image is shown; an empty image list makes get(0) throw.
        AppUtils.loadImage(getContext(),mIvGoodsCover,product.getImageInfo().getImageList().get(0).getUrl());
        helper.setText(R.id.tv_goods_title,product.getSkuName());
        StringBuilder orgPriceSb = new StringBuilder();
        orgPriceSb.append("原价")
                .append(" ")
                .append("<font>")
                .append("<big>")
                .append("<b>")
                .append(" ")
                .append("\u00a5")
                .append(product.getPriceInfo().getPrice())
                .append("</b>")
                .append("</big>")
                .append("</font>");
        TextView mTvOrgPrice = helper.getView(R.id.tv_org_price);
        mTvOrgPrice.setText(Html.fromHtml(orgPriceSb.toString()));
        helper.setText(R.id.tv_goods_sales, "销量" + product.getInOrderCount30Days());

        // Only the first coupon counts, and its discount is followed by the literal ".00" rather
        // than being formatted.
        if (product.getCouponInfo().getCouponList().size() == 0) {
            helper.setText(R.id.tv_coupon_price, "暂无优惠券");
        } else {
            helper.setText(R.id.tv_coupon_price, product.getCouponInfo().getCouponList().get(0).getDiscount() + ".00元优惠券");
        }
        // The share is divided by 100 and shown with two decimals, so "30" becomes "0.30". A share
        // that is not numeric makes parseDouble throw.
        double rate = Double.parseDouble(product.getCommissionInfo().getCommissionShare());
        StringBuilder commissionSb = new StringBuilder();
        commissionSb.append("返金币：");
        double d = rate * 0.01;
        commissionSb.append(String.format(Locale.CHINA, "%.2f", d));
        helper.setText(R.id.tv_goods_commission_price, commissionSb.toString());

        // Every row from this adapter uses the same fixed background.
        helper.setBackgroundResource(R.id.ll_goods_coupon, R.drawable.goods_list_content_right_jd_bg);
    }
}
