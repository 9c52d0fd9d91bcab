/*
 * Callbacks for the recharge order list: loading, an error text and the RechargeOrder rows to
 * show.
 */
package app.auth.presenter;

import java.util.List;

import app.model.RechargeOrder;

/** The member's 油卡充值订单. */
public interface RechargeOrderListView {
    void attachPresenter(Object presenter);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showRechargeOrders(List<RechargeOrder> list);
}
