/*
 * Callbacks the gas presenter drives on the details screen: loading, progress and empty states,
 * messages, and the station list and order results. setPresenter and showLoading come from
 * BaseView.
 */
package app.gas.ui;

import app.base.BaseView;
import app.model.OrderDetail;
import app.model.OrderResult;

/**
 * 油站详情界面视图接口。
 */
public interface GasDetailsView extends BaseView<GasPresenter> {
    void showEmptyState();

    void hideLoading();

    void hideProgress();

    void showMessage(String msg);

    void showGasStations(OrderResult stationList);

    /**
     * Takes a single OrderDetail, unlike showGasStations, which takes an OrderResult.
     */
    void showOrderResult(OrderDetail orderResult);
}
