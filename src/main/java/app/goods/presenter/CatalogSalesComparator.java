/*
 * Sorts GoodsBean items by sales, highest first, turning each sales_tip text into an int through
 * one two-branch parse applied to both arguments.
 */
package app.goods.presenter;

import app.model.GoodsBean;
import com.dortezo.fulloil.mall.CatalogActivity;

import java.util.Comparator;

public class CatalogSalesComparator implements Comparator<GoodsBean> {
    public final CatalogActivity activity;

    public CatalogSalesComparator(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(GoodsBean goodsBean, GoodsBean t1) {
        String sales1 = goodsBean.getSales_tip();
        int salesNum1 = 0;
        // A tip with 万 is scaled: "1.5万" gives 1.5 × 10000 = 15000; one without 万 counts its
        // digits, so "8000+" gives 8000.
        if (sales1.contains("万")) {
            double v = Double.parseDouble(sales1.split("万")[0]);
            // The cast truncates: "1.23456万" is 12345.6, stored as 12345; the text before 万 must
            // be a plain number or parseDouble throws NumberFormatException.
            salesNum1 = (int) (v * 10000);
        } else {
            // The leading "0" keeps a tip with no digits parseable, so "" becomes "0" and counts
            // as 0 sales; more digits than an int holds throw NumberFormatException.
            salesNum1 = Integer.parseInt("0" + sales1.replaceAll("[^0-9]", ""));
        }
        String sales2 = t1.getSales_tip();
        int salesNum2 = 0;
        if (sales2.contains("万")) {
            double v = Double.parseDouble(sales2.split("万")[0]);
            salesNum2 = (int) (v * 10000);
        } else {
            salesNum2 = Integer.parseInt("0" + sales2.replaceAll("[^0-9]", ""));
        }
        return Integer.compare(salesNum2, salesNum1);
    }
}
