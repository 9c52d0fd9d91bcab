/*
 * Forwards a click on the goods-details header to the header's coupons callback, if one has been
 * set.
 */
package app.goods.presenter;

import android.view.View;

import com.dortezo.fulloil.mall.GoodsDetailsHeader;

public class HeaderClickListener implements View.OnClickListener {
    public final GoodsDetailsHeader header;

    public HeaderClickListener(GoodsDetailsHeader header) {
        this.header = header;
    }


    @Override
    public void onClick(View view) {
        // With no callback the click does nothing; with one, all three store callbacks fire on
        // each click, in Tb, JD, PDD order, each given the same couponLayout and its own goods
        // field.
        if (header.couponsClickListener != null) {
            header.couponsClickListener.onTbCouponClick(header.couponLayout, header.tbGoods);
            header.couponsClickListener.onJdCouponClick(header.couponLayout, header.jdGoods);
            header.couponsClickListener.onPddCouponClick(header.couponLayout, header.pddGoods);
        }
    }
}
