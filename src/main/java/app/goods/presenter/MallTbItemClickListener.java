/*
 * Opens the details screen for a Taobao product tapped in the mall tab, sending the item with
 * extra_type 1 once the click gate lets the tap through.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortezo.fulloil.mall.GoodsDetailsActivity;
import com.dortezo.fulloil.mall.MallFragment;

import app.common.AppUtils;
import app.model.MallModel;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class MallTbItemClickListener implements OnItemClickListener {

    public final MallFragment fragment;

    public MallTbItemClickListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // When AppUtils.isClickAllowed() returns false the tap is dropped and no screen starts.
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // position indexes fragment.taoBaoGoods directly rather than the adapter's data, so that
        // list must hold the rows in the order the adapter shows them.
        MallModel mallModel = fragment.taoBaoGoods.get(position);
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("extra_tb_goods", mallModel);
        intent.putExtra("extra_type", 1);
        fragment.startActivity(intent);
    }

}
