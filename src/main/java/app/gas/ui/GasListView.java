/*
 * Callbacks a GasPresenter uses to push results into the gas list screen: station lists, banners,
 * roll messages, notices, page URLs to open, and hiding the loading and progress indicators.
 */
package app.gas.ui;

import app.base.BaseView;
import app.model.AppConfig;
import app.model.BannerItem;
import app.model.GasStation;

import java.util.List;

/**
 * 加油列表界面视图接口。
 */
public interface GasListView extends BaseView<GasPresenter> {
    void showGasStationList(List<GasStation> list);

    void openEjiayouPage(String url);

    void openXiaoJuPage(String url);

    void hideLoading();

    void hideProgress();

    void showNotice(String notice);

    void showRecommendedStations(List<GasStation> list);

    void showBanners(List<BannerItem> banners);

    void showRollMessage(List<AppConfig> configs);
}
