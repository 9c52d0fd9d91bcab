/*
 * Renders the type-1 result list of SearchResultActivity: the activity passes its tbResults list,
 * and convert fills one item_tb_search_result cell per MallModel with image, title, price, sales,
 * coupon, commission and a background chosen by user type.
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

/**
 * 搜索结果适配器
 */
public class TbSearchResultAdapter extends BaseQuickAdapter {
    /**
     * The adapter shows the list passed in here until setNewData swaps it.
     */
    public TbSearchResultAdapter(@NonNull List<MallModel> data) {
        super(R.layout.item_tb_search_result, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        MallModel s = (MallModel) item;
        AppUtils.loadImage(getContext(), holder.getView(R.id.iv_goods_cover),s.getPict_url());
        holder.setText(R.id.tv_goods_title,s.getTitle());
        ((TextView)holder.getView(R.id.tv_org_price)).setText(Html.fromHtml(
                new StringBuilder("原价 <font><big><b> ¥").append(String.format(Locale.CHINA,"%.2f", Double.valueOf(s.getZk_final_price()))).append("</b></big></font>").toString()));
        holder.setText(R.id.tv_goods_sales,"销量"+s.getVolume());
        // The coupon amount is printed as given with ".00" appended, so a value of "5" reads
        // 5.00元优惠券.
        holder.setText(R.id.tv_coupon_price,s.getYouhuiquan()+".00元优惠券");

        // Locale.CHINA keeps a period as the decimal mark on any device; a commission rate of
        // "1200" shows 12.00, and a non-numeric one throws NumberFormatException.
        double com = Double.parseDouble(s.getCommission_rate());
        holder.setText(R.id.tv_goods_commission_price,new StringBuilder("返金币：").append(String.format(Locale.CHINA,"%.2f",com*0.01)).toString());
        if (s.getUser_type().equals("1")){
            holder.setBackgroundResource(R.id.ll_goods_coupon,R.drawable.goods_list_content_right_tm_bg);
        }else{
            holder.setBackgroundResource(R.id.ll_goods_coupon,R.drawable.goods_list_content_right_bg);
        }
    }
}
