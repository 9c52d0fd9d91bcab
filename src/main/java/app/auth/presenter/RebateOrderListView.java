/*
 * Callbacks for the rebate order list: loading, an error text and the CommissionOrderBean rows to
 * show.
 */
package app.auth.presenter;

import java.util.List;

import app.model.CommissionOrderBean;

/** The member's 返利订单. */
public interface RebateOrderListView {
    void attachPresenter(Object presenter);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showRebateOrders(List<CommissionOrderBean> list);
}
