/*
 * Opens the details screen for a PDD product tapped in the mall tab, sending the item with
 * extra_type 3 once the click gate lets the tap through.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.MallFragment;

import app.common.AppUtils;
import app.model.GoodsBean;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MallPddItemClickListener implements OnItemClickListener {
    public final MallFragment fragment;

    public MallPddItemClickListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // When AppUtils.isClickAllowed() returns false the tap is dropped and no screen starts.
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // position indexes fragment.pinDuoDuoGoods directly rather than the adapter's data, so
        // that list must hold the rows in the order the adapter shows them.
        GoodsBean pddGoods = fragment.pinDuoDuoGoods.get(position);
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("extra_pdd_goods", pddGoods);
        intent.putExtra("extra_type", 3);
        fragment.startActivity(intent);
    }
}
