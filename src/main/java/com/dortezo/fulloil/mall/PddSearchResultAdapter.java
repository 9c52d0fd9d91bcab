/*
 * Binds each GoodsBean to a search result row. It fills the same fields as the detail adapter,
 * with amounts in hundredths scaled by 0.01 to two decimals, but uses its own row layout.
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

public class PddSearchResultAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public PddSearchResultAdapter(@NonNull List<GoodsBean> data) {
        // Every item uses this one row layout, and the list passed in becomes the adapter's data.
        super(R.layout.mall_item_pdd_goods, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsBean item) {
        ImageView view_pdd_games = helper.getView(R.id.view_pdd_games);
        AppUtils.loadImage(getContext(), view_pdd_games, item.getGoods_image_url());
        helper.setText(R.id.txt_introduction, item.getGoods_name());
        TextView txt_product_price = helper.getView(R.id.txt_product_price);
        // Prices are in hundredths, so 1990 is shown bold and enlarged as "19.90".
        txt_product_price.setText(Html.fromHtml("原价 <font><big><b> ¥" + String.format(Locale.CHINA, "%.2f", item.getMin_normal_price() * 0.01) + "</b></big></font>"));
        helper.setText(R.id.txt_monthly_sales, "销量" + item.getSales_tip());
        // Two decimals, so 230 becomes "2.30" before the suffix.
        String coupon_discount = String.format(Locale.CHINA, "%.2f", item.getCoupon_discount() * 0.01) + "元优惠券";
        helper.setText(R.id.txt_commodity_type, coupon_discount);
        // parseDouble throws on a null or non-numeric rate, which ends binding for that row; "150"
        // is shown as 1.50.
        double commission = Double.parseDouble(item.getPromotion_rate()) * 0.01;
        String txt_cash_price = "返金币：" + String.format(Locale.CHINA, "%.2f", commission);
        helper.setText(R.id.txt_cash_price, txt_cash_price);
        helper.setBackgroundResource(R.id.txt_give_integral, R.drawable.mall_shopping_cart);
    }

}
