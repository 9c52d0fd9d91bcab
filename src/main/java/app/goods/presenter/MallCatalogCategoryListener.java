/*
 * Opens CatalogActivity for a catalog tapped in the mall's top layout, passing the CatalogBean and
 * extra_type 1.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import app.model.CatalogBean;
import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.MallFragment;
import com.dortezo.fulloil.mall.MallTopLayout;

public class MallCatalogCategoryListener implements MallTopLayout.OnTopicClickListener {
    public final MallFragment fragment;

    public MallCatalogCategoryListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View position, CatalogBean catalog) {
        Intent intent = new Intent(fragment.getActivity(), CatalogActivity.class);
        intent.putExtra("extra_catalog", catalog);
        // The two sibling listeners send the same catalog with extra_type 2 and 3, so this value
        // is the only thing that tells the three apart.
        intent.putExtra("extra_type", 1);
        fragment.startActivity(intent);
    }
}
