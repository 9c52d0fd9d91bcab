/*
 * A header view for the goods details screen that shows one product from one of three sources: a
 * MallModel, a JD Product or a PDD GoodsBean. Each set…Header method stores its goods in the
 * matching field, then fills the shop icon, title, price after coupon, struck-through list price,
 * sales, image banner and coupon block. The constructor inflates the layout into this view and
 * routes clicks on the coupon area to a HeaderClickListener built around this header. That
 * listener can read couponsClickListener and the stored goods fields, so a caller sets the
 * listener and one of the goods before the coupon area is tapped.
 */
package com.dortezo.fulloil.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortezo.fulloil.R;
import com.youth.banner.Banner;

import app.common.AppUtils;
import app.goods.presenter.HeaderClickListener;
import app.model.GoodsBean;
import app.model.JdImage;
import app.model.MallModel;
import app.model.Product;
import app.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsDetailsHeader extends ConstraintLayout {
    public View viewTop, couponLayout;
    public RelativeLayout toolbar;
    public ImageView ivIcon;
    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvOriginalPrice;
    public TextView tvSales;
    public Banner banner;
    public TextView tvCouponValue;
    public TextView tvCouponExpire;

    /**
     * Has one callback per goods source. The header itself only stores the listener and never
     * calls any of these methods.
     */
    public interface CouponClickListener {
        void onTbCouponClick(View view, MallModel goods);

        void onJdCouponClick(View view, Product goods);

        void onPddCouponClick(View view, GoodsBean goods);
    }

    public CouponClickListener couponsClickListener;
    /**
     * Each setter replaces only its own field, so after switching sources the other two fields
     * still hold the goods set earlier.
     */
    public MallModel tbGoods;
    public Product jdGoods;
    public GoodsBean pddGoods;

    public GoodsDetailsHeader(Context context) {
        this(context, null);
    }

    public GoodsDetailsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化View
        View.inflate(context, R.layout.header_goods_details, this);
        viewTop = findViewById(R.id.view_top);
        toolbar = findViewById(R.id.toolbar);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_goods_title);
        tvPrice = findViewById(R.id.tv_price);
        tvOriginalPrice = findViewById(R.id.tv_original_price);
        tvSales = findViewById(R.id.tvBuyTimes);
        banner = findViewById(R.id.banner);
        tvCouponValue = findViewById(R.id.tv_coupon_value);
        tvCouponExpire = findViewById(R.id.tv_coupon_expire);
        couponLayout = findViewById(R.id.couponView);
        // The HeaderClickListener gets this header, so it reads the fields as they stand at click
        // time rather than at construction.
        couponLayout.setOnClickListener(new HeaderClickListener(GoodsDetailsHeader.this));
    }

    @SuppressLint("SetTextI18n")
    public void setTbGoodsDetailsHeader(MallModel tbGoods) {
        this.tbGoods = tbGoods;
        if (tbGoods.getUser_type().equals("1")) {
            ivIcon.setBackgroundResource(R.drawable.icon_tmall_shop);
        } else {
            ivIcon.setBackgroundResource(R.drawable.icon_taobao_shop);
        }
        tvTitle.setText(this.tbGoods.getTitle());
        StringBuilder sb = new StringBuilder();
        sb.append("券后价").append("￥<font><big>");
        // With no coupon, 0 is subtracted, so the price after coupon is the final price. A null
        // final price throws in both branches.
        if (this.tbGoods.getYouhuiquan() == null) {
            sb.append(AppUtils.subtract(Double.parseDouble(this.tbGoods.getZk_final_price()),0));
        } else {
            sb.append(
                    AppUtils.subtract(Double.parseDouble(this.tbGoods.getZk_final_price()), Double.parseDouble(this.tbGoods.getYouhuiquan()))
            );
        }
        sb.append("</big></font>");
        tvPrice.setText(Html.fromHtml(sb.toString()));

        tvOriginalPrice.setText("原价￥" + this.tbGoods.getZk_final_price());
        //中划线
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvSales.setText("销量" + this.tbGoods.getVolume());

        //banner
        banner.setAdapter(new GlideImageLoader());
        // The banner shows the small-image URLs in list order, and start is called only after the
        // data has been set.
        List<String> images = this.tbGoods.getSmall_images().getString();
        banner.setDatas(images);
        banner.start();

        if (this.tbGoods.getYouhuiquan() == null) {
            tvCouponValue.setText(Html.fromHtml("<font><big><b>￥</b></big></font> 暂无优惠券"));
        } else {
            tvCouponValue.setText(Html.fromHtml("<font><big><b>￥"
                    + this.tbGoods.getYouhuiquan() + "</b></big></font> 优惠券"));
        }
        // The coupon end time is shown exactly as it is stored, without formatting, unlike in the
        // JD and PDD setters.
        tvCouponExpire.setText("有效期至" + this.tbGoods.getCoupon_end_time() + "日");
    }

    @SuppressLint("SetTextI18n")
    public void setJdGoodsDetailsHeader(Product goods) {
        this.jdGoods = goods;
        ivIcon.setBackgroundResource(R.drawable.icon_jd_shop);
        tvTitle.setText(goods.getSkuName());
        // Only the first coupon in the list is used. With an empty list the price after coupon is
        // the list price.
        if (goods.getCouponInfo().getCouponList().size() == 0) {
            // The price is parsed and then concatenated as a double, so a price of "30" shows as
            // "30.0", while the struck-through price below keeps the raw "30".
            tvPrice.setText(Html.fromHtml("券后价" + "\uffe5<font><big>" + Double.parseDouble(goods.getPriceInfo().getPrice()) + "</big></font>"));
        } else {
            double price = Double.parseDouble(goods.getPriceInfo().getPrice());
            double priceDiscount = Double.parseDouble(
                    goods.getCouponInfo().getCouponList().get(0).getDiscount()
            );
            String xx = "券后价" + "\uffe5<font><big>" + AppUtils.subtract(price, priceDiscount) + "</big></font>";
            tvPrice.setText(Html.fromHtml(xx));
        }
        tvOriginalPrice.setText("原价￥" + goods.getPriceInfo().getPrice());
        //中划线
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSales.setText("销量" + goods.getInOrderCount30Days());
        //banner
        banner.setAdapter(new GlideImageLoader());
        // Collects one URL per JdImage in list order. An empty image list leaves the banner with
        // no data.
        List<String> images = new ArrayList<>();
        for (JdImage image : goods.getImageInfo().getImageList()
                ) {
            images.add(image.getUrl());
        }
        banner.setDatas(images);
        banner.start();

        //设置优惠卷
        if (goods.getCouponInfo().getCouponList().size() == 0) {
            tvCouponValue.setText(Html.fromHtml("<font><big><b>￥暂无</b></big></font> 优惠券"));
            tvCouponExpire.setText("");
        } else {
            tvCouponValue.setText(Html.fromHtml("<font><big><b>￥" + goods.getCouponInfo().getCouponList()
                    .get(0).getDiscount() + "</b></big></font> 优惠券"));
            tvCouponExpire.setText("有效期至" +
                    AppUtils.formatDate(goods.getCouponInfo().getCouponList()
                            .get(0).getGetEndTime()) + "日");
        }
    }

    @SuppressLint("SetTextI18n")
    public void setPddGoodsDetailsHeader(GoodsBean goods) {
        this.pddGoods = goods;
        ivIcon.setBackgroundResource(R.drawable.icon_pdd_shop);
        tvTitle.setText(goods.getGoods_desc());
        // PDD amounts are handled in hundredths and divided by 100 only for display. A price after
        // coupon of 1690 shows as "16.90".
        double min_normal_price = goods.getMin_normal_price();
        //折扣D
        double coupon_discount = goods.getCoupon_discount();
        double discounted = AppUtils.subtract(min_normal_price, coupon_discount);


        //券后价
        String couponPrice = "券后价" + "￥<font><big>"
                + String.format(Locale.CHINA, "%.2f", discounted * 0.01)
                + "</big></font>";
        tvPrice.setText(Html.fromHtml(couponPrice));

        // The list price goes through the same scaling, so a min_normal_price of 1990 shows as
        // "原价￥19.90".
        tvOriginalPrice.setText("原价￥" +
                String.format(Locale.CHINA, "%.2f", (goods.getMin_normal_price() * 0.01)));

        //中划线
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvSales.setText("销量" + goods.getSales_tip());

        //banner
        banner.setAdapter(new GlideImageLoader());
        List<String> images = new ArrayList<>();
        // The banner always gets exactly two entries, the thumbnail first and then the full image,
        // even if they are the same URL.
        images.add(goods.getGoods_thumbnail_url());
        images.add(goods.getGoods_image_url());

        banner.setDatas(images);
        banner.start();

        // Two decimals, so a coupon_discount of 230 shows as "2.30".
        tvCouponValue.setText(Html.fromHtml("<font><big><b>￥" + String.format(Locale.CHINA, "%.2f", goods.getCoupon_discount() * 0.01) + "</b></big></font> 优惠券"));
        // Concatenating with "" turns the numeric end time into a String, which is the form
        // formatDate is called with here.
        tvCouponExpire.setText("有效期至" + AppUtils.formatDate(goods.getCoupon_end_time() + "") + "日");


    }

    /**
     * Only stores the listener. HeaderClickListener reads it from the public field when the coupon
     * area is clicked.
     */
    public void setOnCouponsViewClickListener(CouponClickListener couponsClickListener) {
        this.couponsClickListener = couponsClickListener;
    }


}
