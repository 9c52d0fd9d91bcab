/*
 * Handles taps on the distance popup menu. Each known item copies its title into the given label,
 * then calls HomeFragment.filterByDistance with its radius in kilometres: 6, 10, 15, 20 or 50. Any
 * other item id changes nothing.
 */
package app.gas.ui;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.main.HomeFragment;

/**
 * 距离菜单项点击监听器。
 */
public class DistanceMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final HomeFragment fragment;
    /**
     * Label that shows the chosen distance. It is updated before filtering, so it already shows
     * the 10km item's title when filterByDistance(fragment, 10.0) runs.
     */
    public final TextView textView;

    public DistanceMenuListener(HomeFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.distance_6km:
                // 处理距离菜单的选项点击,6km
                textView.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 6.0);
                break;
            case R.id.distance_10km:
                // 处理距离菜单的选项点击,10km
                textView.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 10.0);
                break;
            case R.id.distance_15km:
                // 处理距离菜单的选项点击,15km
                textView.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 15.0);
                break;
            case R.id.distance_20km:
                // 处理距离菜单的选项点击,20km
                textView.setText(item.getTitle());
                HomeFragment.filterByDistance(fragment, 20.0);
                break;

            case R.id.distance_50km:
                // 处理距离菜单的选项点击,50km
                textView.setText(item.getTitle());

                HomeFragment.filterByDistance(fragment, 50.0);
                break;
            default:
                break;
        }
        // Returning false tells PopupMenu the click was not consumed, even when one of the cases
        // above handled it.
        return false;
    }
}
