/*
 * Handles a coupon tap on a Pinduoduo product's details header. A logged-in member sees the coupon
 * amount, gets an order entry through the presenter, and triggers a promotion link request using
 * the activity's pid. Others are prompted to log in or join. Only the Pinduoduo callback does
 * anything.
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
 * 商品详情页代金券点击监听器 - 拼多多
 */
public class GoodsDetailsPddCouponListener implements GoodsDetailsHeader.CouponClickListener {

    public final GoodsDetailsActivity activity;

    public GoodsDetailsPddCouponListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPddCouponClick(View view, GoodsBean goods) {
        if (BaseApiUtil.isLoggedIn()) {
            if (BaseApiUtil.isVip()) {
                // getCoupon_discount is multiplied by 0.01 before display, so a stored 100 shows
                // as 1.0.
                ToastUtil.show(activity,
                    new StringBuilder("用户点击了优惠券￥:").append(goods.getCoupon_discount() * 0.01).append("元").toString());
                // The order URL is built from activity.pddGoods' goods id, while the promotion
                // request uses the tapped goods' id. The trailing 3 matches extra_type 3 used for
                // Pinduoduo goods.
                activity.presenter.addTkOrder(activity.pddGoods.getGoods_name(),
                    new StringBuilder("http://yangkeduo.com/goods.html?goods_id=").append(activity.pddGoods.getGoods_id()).toString(),
                    activity.pddGoods.getGoods_id(), 3);
                activity.presenter.loadPddPromotionUrl(goods.getGoods_id(), activity.pid);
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
    public void onJdCouponClick(View view, Product product) {

    }
}
