/*
 * Handles taps on a fuel-grade row in the detail activity. Afterwards exactly one OilPrice is
 * selected, that row's guns are all unselected, and the gun list is replaced with that row's guns.
 */
package app.gas.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.main.GasDetailsActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.model.GunItem;
import app.gas.core.model.OilPrice;

public class GunSelectListener implements OnItemClickListener {
    public final GasDetailsActivity activity;

    public GunSelectListener(GasDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clearing every row first keeps at most one row selected.
        for (OilPrice s : activity.oilAdapter.getData()) {
            if (s.isSelected()) {
                s.setSelected(false);
            }
        }

        for (GunItem item : activity.oilAdapter.getData().get(position).getGunNos()) {
            item.setSelected(false);
        }
        activity.oilAdapter.getData().get(position).setSelected(true);
        activity.showPrices(position);

        activity.oilAdapter.notifyDataSetChanged();
        // The gun list is replaced last, so it shows only the tapped row's guns.
        activity.gunAdapter.setNewInstance(activity.oilAdapter.getData().get(position).getGunNos());
    }
}
