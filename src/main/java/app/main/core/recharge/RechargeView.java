/*
 * Callbacks that the recharge presenter drives on the recharge tab: task status and contents of
 * the goods list, and the outcome of a scanned-code recharge.
 */
package app.main.core.recharge;

import java.util.List;

import app.base.BaseView;
import app.main.core.model.RechargeGoods;
import app.network.TaskStatus;

/**
 * The recharge tab (RechargeFragment).
 */
public interface RechargeView extends BaseView<RechargePresenter> {

    /**
     * Receives running, success, or FAILED with a message, in the order loadGoods reports them.
     */
    void onStatusChanged(TaskStatus status);

    void hideLoading();

    void showGoods(List<RechargeGoods> goods);

    void onPaymentFinished();

    void showPaymentWaiting();

    void onRechargeSuccess();

    void showMessage(String msg);
}
