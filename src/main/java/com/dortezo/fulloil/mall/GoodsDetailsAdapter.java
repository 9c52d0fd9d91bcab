/*
 * Fills one item_search_result row for each MallModel: cover image, description, list price, sales
 * count, coupon amount, a return figure taken from the commission rate, and a shop badge. Every
 * value is read from the item each time a row is bound, and nothing is cached between rows.
 */
package com.dortezo.fulloil.mall;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.model.MallModel;

import java.util.List;
import java.util.Locale;

public class GoodsDetailsAdapter extends BaseQuickAdapter<MallModel, BaseViewHolder> {


    public GoodsDetailsAdapter(@NonNull List<MallModel> data) {
        super(R.layout.item_search_result, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MallModel item) {
        AppUtils.loadImage(getContext(), helper.getView(R.id.ivCover), item.getPict_url());
        helper.setText(R.id.tvTitle, item.getItem_description());

        TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);
        StringBuilder sb = new StringBuilder();
        // The price string is inserted unchanged after a yen sign in a big font, and Html.fromHtml
        // turns the markup into styled text.
        sb.append("原价 ").append("<font><big> ").append("\u00A5")
                .append(item.getZk_final_price())
                .append("</big></font>");
        tvOriginalPrice.setText(Html.fromHtml(sb.toString()));

        helper.setText(R.id.tvBuyTimes, "销量" + item.getVolume());

        // The coupon value gets a literal ".00" appended, so "5" shows as "5.00元优惠券". A decimal
        // value such as "5.5" would show as "5.5.00".
        helper.setText(R.id.tvCoupon, item.getYouhuiquan() + ".00元优惠券");

        // A null rate throws NullPointerException and a non-numeric one throws
        // NumberFormatException. A rate of "1500" shows as "15.00".
        double commission_rate = Double.parseDouble(item.getCommission_rate());
        helper.setText(R.id.tvReturn, "返金币：" + String.format(Locale.CHINA, "%.2f", commission_rate * 0.01));

        // Only the exact string "1" selects the Tmall badge, and any other value gets the Taobao
        // badge. A null user type throws here.
        if (item.getUser_type().equals("1")) {
            helper.setBackgroundResource(R.id.tvImgType, R.drawable.icon_tmall_shop);
        } else {
            helper.setBackgroundResource(R.id.tvImgType, R.drawable.icon_taobao_shop);
        }

    }
}
