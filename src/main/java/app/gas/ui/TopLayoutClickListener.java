package app.gas.ui;

import android.view.View;
import android.widget.TextView;

import com.dortezo.fulloil.customviews.HomeTopLayout;
import com.dortezo.fulloil.main.FullOilCatalogDialog;
import com.dortezo.fulloil.main.HomeFragment;
import com.dortezo.fulloil.main.SortDialog;

import app.common.AppUtils;
import app.model.AppConfig;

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
            case 2131231260:
                // 选择城市
                final TextView tvBnt4 = view.findViewById(2131231260);
                HomeFragment.showCityPicker(fragment);

                break;
            // Nothing opens if sortDialog is null or the fragment has no FragmentManager. The
            // listener is set again on each open, so a choice reads the fragment's fields as they
            // are at that moment.
            case 2131231276:
                // 点击选择排序方式
                if (fragment.sortDialog != null) {
                    fragment.sortDialog.setOnTypeSelectListener(new SortDialog.OnTypeSelectListener() {
                        // Every choice reruns the search with the fragment's current state. Only
                        // the last argument differs: 0 for preferred, 1 for discount, 2 for all.
                        @Override
                        public void onPreferredSelected() {
                            HomeFragment.processSearchOutPage(
                                    fragment.presenter,
                                    fragment.nearbyStations,
                                    fragment.selectedDistance,
                                    fragment.clickedPosition,
                                    fragment.currentLatLng,
                                    fragment.catalogDialog,
                                    fragment.selectedProvinceCode,
                                    fragment.selectedCityCode,
                                    0
                            );
                        }

                        @Override
                        public void onDiscountSelected() {
                            HomeFragment.processSearchOutPage(
                                    fragment.presenter,
                                    fragment.nearbyStations,
                                    fragment.selectedDistance,
                                    fragment.clickedPosition,
                                    fragment.currentLatLng,
                                    fragment.catalogDialog,
                                    fragment.selectedProvinceCode,
                                    fragment.selectedCityCode,
                                    1
                            );
                        }

                        @Override
                        public void onAllSelected() {
                            HomeFragment.processSearchOutPage(
                                    fragment.presenter,
                                    fragment.nearbyStations,
                                    fragment.selectedDistance,
                                    fragment.clickedPosition,
                                    fragment.currentLatLng,
                                    fragment.catalogDialog,
                                    fragment.selectedProvinceCode,
                                    fragment.selectedCityCode,
                                    2
                            );
                        }
                    });
                    if (fragment.getFragmentManager() != null) {
                        fragment.sortDialog.show(fragment.getFragmentManager(), "type");
                    }
                }

                break;
            // Uses the same null checks as the sort dialog. Only the chosen catalog's position
            // reaches the search; the AppConfig itself is not passed on.
            case 2131231293:
                // 经营目录
                if (fragment.catalogDialog != null) {
                    fragment.catalogDialog.setOnCatalogSelectListener(new FullOilCatalogDialog.OnCatalogSelectListener() {
                        @Override
                        public void onCatalogSelected(AppConfig config, int position) {
                            HomeFragment.processCatalogSearchOutPage(fragment.presenter, position, fragment.nearbyStations, fragment.selectedDistance, fragment.clickedPosition, fragment.currentLatLng);

                        }
                    });

                    if (fragment.getFragmentManager() != null) {
                        fragment.catalogDialog.show(fragment.getFragmentManager(), "Catalog");
                    }
                }

                break;
            // View.findViewById returns the view itself when its own id matches, so tvBnt1 is the
            // tapped view. That view must therefore be a TextView. The menu is anchored to it.
            case 2131231345:
                // 选择默认距离
                final TextView tvBnt1 = view.findViewById(2131231345);
                HomeFragment.showSortMenu(fragment, tvBnt1);

                break;

            default:
                break;
        }
    }
}
