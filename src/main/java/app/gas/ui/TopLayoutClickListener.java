package app.gas.ui;

import android.view.View;
import android.widget.TextView;

import com.dortezo.fulloil.R;
import com.dortezo.fulloil.customviews.HomeTopLayout;
import com.dortezo.fulloil.main.FullOilCatalogDialog;
import com.dortezo.fulloil.main.HomeFragment;
import com.dortezo.fulloil.main.SortDialog;

import app.common.AppUtils;

/**
 * 顶部栏按钮点击监听器。
 */
public class TopLayoutClickListener implements HomeTopLayout.OnTopButtonClickListener {

    public final HomeFragment fragment;

    public TopLayoutClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Drops clicks that AppUtils.isClickAllowed rejects, then dispatches on the tapped view's id.
     * Unknown ids are ignored.
     */
    @Override
    public void onTopButtonClick(View view) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        // 顶部栏按钮点击监听
        switch (view.getId()) {
            case R.id.tv_city:
                // 选择城市
                HomeFragment.showCityPicker(fragment);

                break;
            // Nothing opens if sortDialog is null or the fragment has no FragmentManager. The
            // handler is set again on each open; SortItemClickListener sorts through it and
            // relabels the tapped view.
            case R.id.tv_distance:
                // 点击选择排序方式
                if (fragment.sortDialog != null) {
                    fragment.sortDialog.setOnTypeSelectListener(new SortHandler(this, view));
                    if (fragment.getFragmentManager() != null) {
                        fragment.sortDialog.show(fragment.getFragmentManager(), "type");
                    }
                }

                break;
            // Uses the same null checks as the sort dialog. The dialog filters the fragment's
            // stations by the picked grade and relabels the tapped view.
            case R.id.tv_gasoline_type:
                // 经营目录
                if (fragment.catalogDialog != null) {
                    fragment.catalogDialog.setOnCatalogSelectListener(new CatalogSelectListener(this, view));

                    if (fragment.getFragmentManager() != null) {
                        fragment.catalogDialog.show(fragment.getFragmentManager(), "Catalog");
                    }
                }

                break;
            // findViewById returns the view itself when its own id matches, so distanceLabel is the
            // tapped view. That view must therefore be a TextView. The menu is anchored to it.
            case R.id.tv_range:
                // 选择默认距离
                final TextView distanceLabel = view.findViewById(R.id.tv_range);
                HomeFragment.showDistanceMenu(fragment, distanceLabel);

                break;

            default:
                break;
        }
    }

    /**
     * What the sort dialog's row tap needs: this listener (and so the fragment) and the sort label.
     */
    public static class SortHandler implements SortDialog.OnTypeSelectListener {
        public final TopLayoutClickListener owner;
        public final View sortView;

        public SortHandler(TopLayoutClickListener owner, View sortView) {
            this.owner = owner;
            this.sortView = sortView;
        }
    }

    /**
     * What the grade dialog's cell tap needs: this listener (and so the fragment) and the grade label.
     */
    public static class CatalogSelectListener implements FullOilCatalogDialog.OnCatalogSelectListener {
        public final TopLayoutClickListener filter;
        public final View anchorView;

        public CatalogSelectListener(TopLayoutClickListener filter, View anchorView) {
            this.filter = filter;
            this.anchorView = anchorView;
        }
    }
}
