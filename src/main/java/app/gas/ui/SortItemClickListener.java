/*
 * Applies the sort option tapped in the sort dialog to the home fragment's station list. It
 * reaches the fragment through the dialog's click handler and writes the chosen label into the
 * tv_distance text of the sort view. For the first two sort types, it works on the filtered list
 * if that list has entries and otherwise on the nearby list, then hands the list to the station
 * adapter before closing the dialog.
 */
package app.gas.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.R;
import com.dortezo.fulloil.main.HomeFragment;
import com.dortezo.fulloil.main.SortDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.model.GasStation;
import app.model.SortItem;

import java.util.Collections;
import java.util.List;

public class SortItemClickListener implements OnItemClickListener {
    public final SortDialog dialog;

    public SortItemClickListener(SortDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // With no handler set, a tap does nothing and the dialog stays open.
        if (this.dialog.clickHandler != null) {
            // The cast requires that the handler was set as a TopLayoutClickListener.SortHandler.
            TopLayoutClickListener.SortHandler handler = (TopLayoutClickListener.SortHandler) this.dialog.clickHandler;
            // position indexes fragment.sortItems, so the dialog's rows must be in the same order
            // as that list.
            SortItem item = handler.owner.fragment.sortItems.get(position);
            ((TextView) handler.sortView.findViewById(R.id.tv_distance)).setText(item.getContent());
            // Matching is by label text against sortTypes[0] and [1]; any other label only
            // updates the text.
            if (item.getContent().equals(handler.owner.fragment.sortTypes[0])) {
                List<GasStation> filtered = handler.owner.fragment.filteredStations;
                // A null or empty filtered list falls back to nearbyStations.
                if (filtered != null && filtered.size() > 0) {
                    HomeFragment fragment = handler.owner.fragment;
                    // Sorting is in place, so the fragment's own list field keeps the new order
                    // afterwards.
                    Collections.sort(fragment.filteredStations, new StationComparator(fragment));
                    fragment.stationAdapter.setNewInstance(fragment.filteredStations);
                    fragment.stationAdapter.notifyDataSetChanged();
                } else {
                    HomeFragment fragment = handler.owner.fragment;
                    Collections.sort(fragment.nearbyStations, new StationComparator(fragment));
                    fragment.stationAdapter.setNewInstance(fragment.nearbyStations);
                    fragment.stationAdapter.notifyDataSetChanged();
                }
            } else if (item.getContent().equals(handler.owner.fragment.sortTypes[1])) {
                List<GasStation> filtered = handler.owner.fragment.filteredStations;
                if (filtered != null && filtered.size() > 0) {
                    HomeFragment fragment = handler.owner.fragment;
                    // filterByOilType receives the same list reference that the adapter is given
                    // next.
                    HomeFragment.filterByOilType(fragment, fragment.filteredStations);
                    fragment.stationAdapter.setNewInstance(fragment.filteredStations);
                    fragment.stationAdapter.notifyDataSetChanged();
                } else {
                    HomeFragment fragment = handler.owner.fragment;
                    HomeFragment.filterByOilType(fragment, fragment.nearbyStations);
                    fragment.stationAdapter.setNewInstance(fragment.nearbyStations);
                    fragment.stationAdapter.notifyDataSetChanged();
                }
            }
            // Dismissal happens for every label, whether or not it matched a sort type.
            this.dialog.dismiss();
        }
    }
}
