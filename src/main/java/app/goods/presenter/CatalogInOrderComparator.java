/*
 * Sorts Product items by their 30-day order count, highest first, parsing each count string with
 * Integer.parseInt, so a null or non-numeric count throws NumberFormatException.
 */
package app.goods.presenter;

import app.model.Product;
import com.dortezo.fulloil.mall.CatalogActivity;

import java.util.Comparator;

public class CatalogInOrderComparator implements Comparator<Product> {
    public final CatalogActivity activity;

    public CatalogInOrderComparator(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Product goodsBean, Product t1) {
        int salesNum1 = Integer.parseInt(goodsBean.getInOrderCount30Days());
        int salesNum2 = Integer.parseInt(t1.getInOrderCount30Days());
        // The swapped arguments make the order descending: counts "30" and "120" give
        // Integer.compare(120, 30) > 0, so the 120 item sorts first.
        return Integer.compare(salesNum2, salesNum1);
    }
}
