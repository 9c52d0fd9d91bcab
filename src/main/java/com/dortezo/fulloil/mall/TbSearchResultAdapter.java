package com.dortezo.fulloil.mall;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.AppUtils;
import app.model.MallModel;

import java.util.List;
import java.util.Locale;

/**
 * 搜索结果适配器
 */
public class TbSearchResultAdapter extends BaseQuickAdapter {
    /**
     * The adapter keeps the given list, which is why the activity refills that list in place
     * instead of replacing it.
     */
    public TbSearchResultAdapter(@NonNull List<MallModel> data) {
        super(2131427449, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        MallModel s = (MallModel) item;
        AppUtils.loadImage(getContext(), (ImageView)holder.getView(2131230989),s.getPict_url());
        holder.setText(2131231300,s.getTitle());
        ((TextView)holder.getView(2131231302)).setText(Html.fromHtml(
                new StringBuilder("原价 <font><big><b> ¥").append(String.format(Locale.CHINA,"%.2f", Double.valueOf(s.getZk_final_price()))).append("</b></big></font>").toString()));
        holder.setText(2131231303,"销量"+s.getVolume());
        holder.setText(2131231298,s.getYouhuiquan()+".00元优惠券");

        // A null or non-numeric rate throws. Scaling by 0.01 turns "1250" into "12.50".
        double com = Double.parseDouble(s.getCommission_rate());
        holder.setText(2131231267,new StringBuilder("返金币：").append(String.format(Locale.CHINA,"%.2f",com*0.01)).toString());
        // user_type must be non-null. Only the exact string "1" selects the first background.
        if (s.getUser_type().equals("1")){
            holder.setBackgroundResource(2131231025,2131165523);
        }else{
            holder.setBackgroundResource(2131231025,2131165527);
        }
    }
}
