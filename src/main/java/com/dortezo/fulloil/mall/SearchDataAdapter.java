package com.dortezo.fulloil.mall;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.AppUtils;
import app.model.MallModel;

import java.util.Locale;

/**
 * Binds MallModel items into cells. The constructor passes the search result cell layout
 * (item_tb_search_result, whose views convert fills) and no data list to the base adapter.
 */
public class SearchDataAdapter extends BaseQuickAdapter {

   protected SearchDataAdapter() {
       super(2131427449,null);
   }

   @Override
   public void convert(BaseViewHolder holder, Object item) {
      MallModel s = (MallModel) item;
      AppUtils.loadImage(getContext(), (ImageView)holder.getView(2131230989),s.getPict_url());
      holder.setText(2131231300,s.getTitle());
      ((TextView)holder.getView(2131231302)).setText(Html.fromHtml(
               new StringBuilder("原价 <font><big><b> ¥").append(String.format(Locale.CHINA,"%.2f", Double.valueOf(s.getZk_final_price()))).append("</b></big></font>").toString()));
      holder.setText(2131231303,"销量"+s.getVolume());
      // The coupon amount gets ".00" appended as text, so a value of 5 shows "5.00元优惠券". This only
      // reads right for whole-number amounts.
      holder.setText(2131231298,s.getYouhuiquan()+".00元优惠券");

      // A null commission rate throws, and so does a non-numeric one. Scaling by 0.01 turns "1250"
      // into "12.50".
      double com = Double.parseDouble(s.getCommission_rate());
      holder.setText(2131231267,new StringBuilder("返金币：").append(String.format(Locale.CHINA,"%.2f",com*0.01)).toString());
      // user_type must be non-null. Only the exact string "1" picks the first background.
      if (s.getUser_type().equals("1")){
         holder.setBackgroundResource(2131231025,2131165523);
      }else{
         holder.setBackgroundResource(2131231025,2131165527);
      }
   }
}
