/*
 * Opens CatalogActivity for a catalog tapped in the mall's top layout, passing the CatalogBean and
 * extra_type 3.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import app.model.CatalogBean;
import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.MallFragment;
import com.dortezo.fulloil.mall.MallTopLayout;

public class MallCatalogTypeListener implements MallTopLayout.OnTopicClickListener {
    public final MallFragment fragment;

    public MallCatalogTypeListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View position, CatalogBean catalog) {
        Intent intent = new Intent(fragment.getActivity(), CatalogActivity.class);
        intent.putExtra("extra_catalog", catalog);
        // The sibling listeners send the same catalog with extra_type 1 and 2, so only this value
        // marks which of the three started the screen.
        intent.putExtra("extra_type", 3);
        fragment.startActivity(intent);
    }
}
