/*
 * Keeps one selected gun in the details page's gunAdapter: a tap clears every selected flag, marks
 * the tapped row and redraws the list.
 */
package app.gas.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.main.GasDetailsActivity;

import app.model.GunItem;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 加油详情页面加油枪项点击监听器。
 */
public class GasDetailsItemClickListener implements OnItemClickListener {

    public final GasDetailsActivity activity;

    public GasDetailsItemClickListener(GasDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        for (GunItem gun : activity.gunAdapter.getData()) {
            if (gun.isSelected()) {
                gun.setSelected(false);
            }
        }
        // position must lie within getData(). The full notifyDataSetChanged redraws both the
        // previously selected row and the new one.
        activity.gunAdapter.getData().get(position).setSelected(true);
        activity.gunAdapter.notifyDataSetChanged();
    }
}
