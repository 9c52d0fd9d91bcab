/*
 * Fills one item_jd_search_result row for each JD Product with its first image, SKU name, list
 * price, 30-day order count, first coupon, a commission-based return and the JD badge. The binding
 * mirrors the JD goods details adapter, and only the row layout differs.
 */
package com.dortezo.fulloil.mall;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.model.Product;

import java.util.List;
import java.util.Locale;

public class JdSearchResultAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    public JdSearchResultAdapter(@NonNull List<Product> data) {
        super(R.layout.item_jd_search_result, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Product item) {
        // An empty image list makes get(0) throw, so every product passed in needs at least one
        // image.
        AppUtils.loadImage(getContext(), helper.getView(R.id.ivCover),
                item.getImageInfo().getImageList().get(0).getUrl());
        helper.setText(R.id.tvTitle, item.getSkuName());

        TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);
        StringBuilder sb = new StringBuilder();
        sb.append("原价 ").append("<font><big><b> ").append("\u00A5")
                .append(item.getPriceInfo().getPrice())
                .append("</b></big></font>");

        tvOriginalPrice.setText(Html.fromHtml(sb.toString()));
        helper.setText(R.id.tvBuyTimes, "销量" + item.getInOrderCount30Days());

        // With no coupons the text reads "暂无优惠券". Otherwise only the first coupon's discount is
        // shown, with ".00" appended.
        if (item.getCouponInfo().getCouponList().size() == 0) {
            helper.setText(R.id.tvCoupon, "暂无优惠券");
        } else {
            helper.setText(R.id.tvCoupon, item.getCouponInfo().getCouponList().get(0).getDiscount() + ".00元优惠券");
        }
        //佣金比例
        double commission_rate = Double.parseDouble(item.getCommissionInfo().getCommissionShare());
        // A commission share of "25" shows as "返金币：0.25". A null or non-numeric share throws
        // before this line runs.
        helper.setText(R.id.tvReturn, "返金币：" + String.format(Locale.CHINA, "%.2f", commission_rate * 0.01));
        helper.setBackgroundResource(R.id.tvImgType, R.drawable.icon_jd_shop);


    }


}
