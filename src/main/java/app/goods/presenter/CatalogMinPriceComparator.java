/*
 * Sorts GoodsBean items by minimum normal price, cheapest first; as a raw Comparator it casts each
 * argument, so any other element type throws ClassCastException.
 */
package app.goods.presenter;

import app.model.GoodsBean;
import com.dortezo.fulloil.mall.CatalogActivity;

import java.util.Comparator;

public class CatalogMinPriceComparator implements Comparator {
    public final CatalogActivity activity;

    public CatalogMinPriceComparator(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        GoodsBean goodsBean = (GoodsBean) o1;
        GoodsBean goodsBean1 = (GoodsBean) o2;
        double l1 = goodsBean.getMin_normal_price();
        double l2 = goodsBean1.getMin_normal_price();
        // Double.compare(9.9, 19.9) is negative, so the 9.9 item comes first.
        return Double.compare(l1, l2);
    }
}
