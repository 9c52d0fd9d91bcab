/*
 * Sorts search-result MallModel items by final price, cheapest first, parsing both price strings
 * with Double.parseDouble on every comparison.
 */
package app.goods.presenter;

import app.model.MallModel;
import com.dortezo.fulloil.mall.SearchResultActivity;

import java.util.Comparator;

public class SearchPriceComparator implements Comparator {
    public final SearchResultActivity activity;

    public SearchPriceComparator(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MallModel mallModel = (MallModel) o1;
        MallModel mallModel1 = (MallModel)o2;
        // A null price throws NullPointerException and non-numeric text throws
        // NumberFormatException, either of which aborts the whole sort.
        double l1 = Double.parseDouble(mallModel.getZk_final_price());
        double l2 = Double.parseDouble(mallModel1.getZk_final_price());
        return Double.compare(l1, l2);
    }
}
