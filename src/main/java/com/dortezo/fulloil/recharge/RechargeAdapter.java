/*
 * Renders each RechargeGoods as a row of the item_recharge_rv layout. It shows the amount cut to a
 * whole number, the year text and the oil-price text, and shows a discount badge only on two fixed
 * rows. Highlighting works only once the owning fragment sets selectListener. The adapter casts
 * that listener to RechargeSelectListener and compares each row's layout position with the
 * fragment's selectedPosition, so a changed selection shows only after the adapter is notified.
 */
package com.dortezo.fulloil.recharge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.main.core.model.RechargeGoods;
import app.main.core.recharge.RechargeSelectListener;

import java.util.List;

/*充值*/
public class RechargeAdapter extends BaseQuickAdapter<RechargeGoods, BaseViewHolder> {


    /**
     * Stays null until RechargeFragment assigns it after the adapter is built. While it is null,
     * convert skips all the highlight styling.
     */
    public OnItemSelectListener selectListener;
    public RechargeAdapter(@NonNull List<RechargeGoods> data) {
        // RechargeFragment passes in its own goods list, refills it in showGoods and then calls
        // notifyDataSetChanged.
        super(R.layout.item_recharge_rv, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RechargeGoods item) {
        // The whole selected/unselected styling block depends on the listener, because the
        // selected position is read from the fragment it holds.
        if(selectListener!=null){
            int layoutPosition = helper.getLayoutPosition();
            // Any value stored in selectListener must be a RechargeSelectListener, or this cast
            // throws ClassCastException.
            RechargeSelectListener listener = (RechargeSelectListener) selectListener;
            View itemLayout = helper.getView(R.id.ll_itemRecharge_layout);
            View lineView = helper.getView(R.id.view_itemRecharge_line);
            TextView tvMoney = helper.getView(R.id.tv_itemRecharge_money);
            TextView tvYear = helper.getView(R.id.tv_year);
            TextView tvOilPrice = helper.getView(R.id.tv_oil_price);
            // 选中项高亮显示
            if (layoutPosition == listener.fragment.selectedPosition) {
                itemLayout.setBackgroundResource(R.drawable.bg_recharge_item_selected);
                lineView.setBackgroundResource(R.color.navi_footer_settings_day_selector);
                tvMoney.setTextColor(Color.WHITE);
                tvYear.setTextColor(Color.WHITE);
                tvOilPrice.setTextColor(Color.WHITE);
            } else {
                itemLayout.setBackgroundResource(R.drawable.bg_recharge_item_normal);
                // Unselected rows get a fixed gray separator, and their text colors come from the
                // fragment's resources.
                lineView.setBackground(new ColorDrawable(Color.parseColor("#666666")));
                tvMoney.setTextColor(listener.fragment.getResources().getColor(R.color.f_c_13));
                tvYear.setTextColor(listener.fragment.getResources().getColor(R.color.f_c_13));
                tvOilPrice.setTextColor(listener.fragment.getResources().getColor(R.color.f_c_13));
            }
        }
        // Builds a yen sign and a non-breaking space, then the amount inside four nested big tags.
        // For example, "199.9" shows as 199.
        helper.setText(R.id.tv_itemRecharge_money, Html.fromHtml("\u00a5&#160"+"<font>"+"<big><big><big><big>"+truncateMoney(item.getRecharge_money())+"&#160;&#160"+"</big></big></big></big>"+"</font>"));
        // Shows recharge_text bold and enlarged between a fixed prefix and a fixed suffix.
        helper.setText(R.id.tv_year, Html.fromHtml("延长<font>"+"<big><big><big><b>"+item.getRecharge_text()+"</b></big></big></big>"+"</font>"+"年会员权益"));
        helper.setText(R.id.tv_oil_price, item.getOil_money_text());
       // The discount tip is shown on layout positions 1 and 4 and hidden on every other row.
       if( helper.getLayoutPosition()==1||helper.getLayoutPosition()==4){
           helper.setVisible(R.id.iv_discount_tip,true);
       } else {
           helper.setVisible(R.id.iv_discount_tip,false);
       }
    }

    /*金额取整*/
    private int truncateMoney(String moneyStr) {
        // Double.valueOf parses the string and intValue truncates toward zero, so "19.99" gives 19
        // and "-1.5" gives -1. A non-numeric string throws NumberFormatException and null throws
        // NullPointerException.
        return Double.valueOf(moneyStr).intValue();
    }

    /**
     * Declares no methods. convert casts the stored value to RechargeSelectListener to reach its
     * fragment.
     */
    public interface OnItemSelectListener{}

}
