/*
 * Handles a coupon tap on a Taobao product's details header using only the tapped goods. Members
 * see the coupon amount, get an order entry and trigger a promotion link request by item id.
 * Others are prompted to log in or join. The JD and Pinduoduo callbacks are empty.
 */
package app.goods.presenter;

import android.view.View;

import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.GoodsDetailsHeader;

import app.base.BaseApiUtil;
import app.util.ToastUtil;
import app.model.GoodsBean;
import app.model.MallModel;
import app.model.Product;

/**
 * 商品详情页代金券点击监听器 - 淘宝
 */
public class GoodsDetailsTbCouponListener implements GoodsDetailsHeader.CouponClickListener {

    public final GoodsDetailsActivity activity;

    public GoodsDetailsTbCouponListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTbCouponClick(View view, MallModel goods) {
        if (BaseApiUtil.isLoggedIn()) {
            if (BaseApiUtil.isVip()) {
                ToastUtil.show(activity,
                    new StringBuilder("用户点击了优惠券￥:").append(goods.getYouhuiquan()).append("元").toString());
                // Type 1 matches the extra_type used for Taobao goods when details are opened.
                activity.presenter.addTkOrder(goods.getTitle(), goods.getItem_url(),
                    goods.getNum_iid(), 1);
                activity.presenter.loadTbPromotionUrl(goods.getNum_iid());
            } else {
                BaseApiUtil.showJoinMemberSnackbar(activity);
            }
        } else {
            BaseApiUtil.showLoginSnackbar(activity);
        }
    }

    @Override
    public void onJdCouponClick(View view, Product product) {

    }

    @Override
    public void onPddCouponClick(View view, GoodsBean goods) {

    }
}
