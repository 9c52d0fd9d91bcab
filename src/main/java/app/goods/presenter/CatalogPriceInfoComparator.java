/*
 * Sorts Product items by the price inside their price info, cheapest first, parsing both price
 * strings on every comparison.
 */
package app.goods.presenter;

import app.model.Product;
import com.dortezo.fulloil.mall.CatalogActivity;

import java.util.Comparator;

public class CatalogPriceInfoComparator implements Comparator {
    public final CatalogActivity activity;

    public CatalogPriceInfoComparator(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Product product = (Product) o1;
        Product product1 = (Product)o2;
        // A null price info or price throws NullPointerException, and non-numeric text throws
        // NumberFormatException, aborting the sort.
        double l1 = Double.parseDouble(product.getPriceInfo().getPrice());
        double l2 = Double.parseDouble(product1.getPriceInfo().getPrice());
        return Double.compare(l1, l2);
    }
}
