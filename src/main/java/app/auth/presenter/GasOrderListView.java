/*
 * Callbacks for the gas order list: loading, an error text and the orders to show.
 */
package app.auth.presenter;

import java.util.List;

import app.model.OrderItem;

/** The member's 加油订单. */
public interface GasOrderListView {
    void attachPresenter(Object presenter);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showGasOrders(List<OrderItem> list);
}
