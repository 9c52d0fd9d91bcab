/*
 * Handles a coupon tap on a JD product's details header. A logged-in member gets a toast with the
 * coupon amount, an order entry recorded through the activity's presenter, and a promotion link
 * request. Anyone else gets a login or join-member prompt. The Taobao and Pinduoduo callbacks of
 * the shared interface are empty, so this listener reacts only to the JD callback.
 */
package app.goods.presenter;

import android.view.View;

import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.GoodsDetailsHeader;

import app.base.BaseApiUtil;
import app.util.ToastUtil;
import app.model.Coupon;
import app.model.GoodsBean;
import app.model.MallModel;
import app.model.Product;

import java.util.List;

/**
 * 商品详情页代金券点击监听器 - 京东
 */
public class GoodsDetailsJdCouponListener implements GoodsDetailsHeader.CouponClickListener {

    public final GoodsDetailsActivity activity;

    public GoodsDetailsJdCouponListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJdCouponClick(View view, Product product) {
        // Login is checked before membership, so a logged-out user always sees the login prompt,
        // never the join-member one.
        if (BaseApiUtil.isLoggedIn()) {
            if (BaseApiUtil.isVip()) {
                // Only the first coupon is used; a product without one asks for the plain promotion link.
                List<Coupon> coupons = product.getCouponInfo().getCouponList();
                // With an empty coupon list, the toast shows an amount of 0.
                ToastUtil.show(activity,
                    new StringBuilder("用户点击了优惠券￥:").append(coupons.size() == 0 ? "0" : coupons.get(0).getDiscount()).append("元").toString());
                // The order entry comes from activity.jdGoods rather than the product passed in.
                // The trailing 2 matches the extra_type used for JD goods when details are opened.
                activity.presenter.addTkOrder(activity.jdGoods.getSkuName(),
                    activity.jdGoods.getMaterialUrl(),
                    activity.jdGoods.getSkuId(), 2);
                activity.presenter.loadJdPromotionUrl(coupons.size() == 0 ? null : coupons.get(0).getLink(),
                    product.getMaterialUrl());
            } else {
                BaseApiUtil.showJoinMemberSnackbar(activity);
            }
        } else {
            BaseApiUtil.showLoginSnackbar(activity);
        }
    }

    @Override
    public void onTbCouponClick(View view, MallModel goods) {

    }

    @Override
    public void onPddCouponClick(View view, GoodsBean goods) {

    }
}
