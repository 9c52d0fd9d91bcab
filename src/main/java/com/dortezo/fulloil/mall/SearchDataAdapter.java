/*
 * Fills one search result cell from a MallModel: it loads the cover image, sets the title, sales
 * and coupon texts, formats the discounted price and the commission, and picks the coupon strip
 * background from the user type. The body matches TbSearchResultAdapter line for line.
 */
package com.dortezo.fulloil.mall;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortezo.fulloil.R;

import app.common.AppUtils;
import app.model.MallModel;

import java.util.Locale;

/**
 * Binds MallModel items into cells. The constructor passes the search result cell layout
 * (item_tb_search_result, whose views convert fills) and no data list to the base adapter.
 */
public class SearchDataAdapter extends BaseQuickAdapter {

   protected SearchDataAdapter() {
       super(R.layout.item_tb_search_result,null);
   }

   @Override
   public void convert(BaseViewHolder holder, Object item) {
      MallModel s = (MallModel) item;
      AppUtils.loadImage(getContext(), holder.getView(R.id.iv_goods_cover),s.getPict_url());
      // The title is set as given; the price on the next line is parsed with Double.valueOf, so a
      // value of "12.5" renders as a bold, enlarged ¥12.50 through Html.fromHtml.
      holder.setText(R.id.tv_goods_title,s.getTitle());
      ((TextView)holder.getView(R.id.tv_org_price)).setText(Html.fromHtml(
               new StringBuilder("原价 <font><big><b> ¥").append(String.format(Locale.CHINA,"%.2f", Double.valueOf(s.getZk_final_price()))).append("</b></big></font>").toString()));
      holder.setText(R.id.tv_goods_sales,"销量"+s.getVolume());
      holder.setText(R.id.tv_coupon_price,s.getYouhuiquan()+".00元优惠券");

      // The rate is scaled by 0.01 and shown to two places, so "550" shows 5.50; a non-numeric
      // rate throws NumberFormatException.
      double com = Double.parseDouble(s.getCommission_rate());
      holder.setText(R.id.tv_goods_commission_price,new StringBuilder("返金币：").append(String.format(Locale.CHINA,"%.2f",com*0.01)).toString());
      // getUser_type must be non-null, since equals is called on it; only "1" gets the tm
      // background, and any other value gets the plain one.
      if (s.getUser_type().equals("1")){
         holder.setBackgroundResource(R.id.ll_goods_coupon,R.drawable.goods_list_content_right_tm_bg);
      }else{
         holder.setBackgroundResource(R.id.ll_goods_coupon,R.drawable.goods_list_content_right_bg);
      }
   }
}
