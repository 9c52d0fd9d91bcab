/*
 * Order-screen callbacks: pay reads its amounts through the two getters and reports the outcome
 * through the rest.
 */
package app.main.core.recharge;

import app.base.BaseView;

/**
 * The order screen (SubmitOrderActivity). The amounts are the ones it shows.
 */
public interface SubmitOrderView extends BaseView<RechargePresenter> {

    String getDeductGold();

    String getPayAmount();

    /**
     * pay passes state 1 and the user's username when the order is already paid.
     */
    void onPaymentResult(int state, String mobile);

    void showMessage(String message);

    void hideLoading();
}
