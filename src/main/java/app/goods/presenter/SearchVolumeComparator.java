/*
 * Sorts search-result MallModel items by sales volume, highest first; each volume is parsed with
 * Integer.parseInt, so a null or non-numeric volume throws NumberFormatException.
 */
package app.goods.presenter;

import app.model.MallModel;
import com.dortezo.fulloil.mall.SearchResultActivity;

import java.util.Comparator;

public class SearchVolumeComparator implements Comparator<MallModel> {
    public final SearchResultActivity activity;

    public SearchVolumeComparator(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(MallModel mallModel, MallModel t1) {
        int salesNum1 = Integer.parseInt(mallModel.getVolume());
        int salesNum2 = Integer.parseInt(t1.getVolume());
        // Swapped arguments: volumes 3 and 30 give Integer.compare(30, 3) > 0, putting 30 first.
        return Integer.compare(salesNum2, salesNum1);
    }
}
