/*
 * Binds one PDD goods item per grid cell in the same item layout as the other shop adapters,
 * casting each item to GoodsBean. Prices and coupon amounts are in fen and scaled by 0.01 for
 * display.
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
import app.model.GoodsBean;

import java.util.List;
import java.util.Locale;

/**
 * 拼多多
 */
public class MallPinDDAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Keeps MallFragment's pinDuoDuoGoods list, which the fragment fills in place.
     */
    public MallPinDDAdapter(List<GoodsBean> data) {
        super(R.layout.fragment_tb_sku_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        GoodsBean product = (GoodsBean) item;
        //加载图片
        ImageView imgUrl = helper.getView(R.id.iv_img);
        AppUtils.loadImage(getContext(), imgUrl, product.getGoods_image_url());
        //设置描述
        helper.setText(R.id.tv_title, product.getGoods_name());
        TextView price = helper.getView(R.id.tv_price);
        // min_normal_price is in fen, so 1990 prints as ¥19.90.
        price.setText(Html.fromHtml(new StringBuilder("原价 <font>")
                + "<big>" + "<b> " + "¥" + String.format(Locale.CHINA, "%.2f", product.getMin_normal_price() * 0.01)
                + "</b>" + "</big>" + "</font>"));
        helper.setText(R.id.tv_saled, "销量" + product.getSales_tip());
        // coupon_discount is in fen, so 300 prints as "3.00" before the suffix.
        helper.setText(R.id.tv_coupon, String.format(Locale.CHINA, "%.2f", product.getCoupon_discount() * 0.01) + "元优惠券");
        // promotion_rate is parsed from text and scaled by 0.001, so "150" gives 0.15.
        double couponMoney = Double.parseDouble(product.getPromotion_rate()) * 0.001;
        helper.setText(R.id.tv_coupon_money, "返金币：" + String.format(Locale.CHINA, "%.2f", couponMoney));
        // Every PDD row gets the same background shape, unlike Taobao rows, which vary by user
        // type.
        helper.setBackgroundResource(R.id.container, R.drawable.mall_pdd_shape);
    }
}
