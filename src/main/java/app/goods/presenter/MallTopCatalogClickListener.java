/*
 * Opens the catalog screen for a tapped top category, passing the category bean under
 * extra_catalog with type 1.
 */
package app.goods.presenter;

import android.content.Intent;
import android.view.View;

import com.dortezo.fulloil.mall.CatalogActivity;
import com.dortezo.fulloil.mall.MallFragment;
import com.dortezo.fulloil.mall.MallTopLayout;

import app.model.CatalogBean;

/**
 * 顶部分类点击监听器
 */
public class MallTopCatalogClickListener implements MallTopLayout.OnTopicClickListener {

    public final MallFragment fragment;

    public MallTopCatalogClickListener(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, CatalogBean bean) {
        Intent intent = new Intent(fragment.getActivity(), CatalogActivity.class);
        // Unlike the details listeners, nothing is finished here, so back returns to the mall.
        intent.putExtra("extra_catalog", bean);
        intent.putExtra("extra_type", 1);
        fragment.startActivity(intent);
    }
}
