/*
 * Sorts MallModel items by sales volume, highest first; each volume string is parsed with
 * Integer.parseInt, so a null or non-numeric volume throws NumberFormatException.
 */
package app.goods.presenter;

import app.model.MallModel;
import com.dortezo.fulloil.mall.CatalogActivity;

import java.util.Comparator;

public class CatalogVolumeComparator implements Comparator<MallModel> {

    public final CatalogActivity activity;

    public CatalogVolumeComparator(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(MallModel mallModel, MallModel t1) {
        int int1 = Integer.parseInt(mallModel.getVolume());
        int int2 = Integer.parseInt(t1.getVolume());
        // Swapped arguments: volumes 5 and 50 give Integer.compare(50, 5) > 0, putting 50 first.
        return Integer.compare(int2, int1);
    }
}
