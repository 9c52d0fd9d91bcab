/*
 * Row-tap handler for the recharge goods list. It writes the tapped index and goods into the
 * fragment's public fields, then makes the adapter rebind every row.
 */
package app.main.core.recharge;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dortezo.fulloil.recharge.RechargeFragment;

/**
 * A tapped row becomes the selected goods; the list is redrawn so the highlight moves.
 */
public class RechargeItemClickListener implements OnItemClickListener {
    public RechargeFragment fragment;

    public RechargeItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        fragment.selectedPosition = position;
        // The position indexes fragment.goods directly, so that list and the adapter's data must
        // stay in the same order.
        fragment.selectedItem = fragment.goods.get(position);
        // A full refresh rather than two single-item updates, so both the old and the new selected
        // rows are redrawn without keeping the old index.
        adapter.notifyDataSetChanged();
    }
}
