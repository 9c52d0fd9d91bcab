/*
 * Contract for the recharge presenter: a screen attaches itself, then triggers goods and config
 * loads, QR card recharge, and payment by Alipay or WeChat.
 */
package app.main.core.recharge;

import app.base.BasePresenter;
import app.main.core.model.RechargeGoods;

/**
 * The recharge tab and the order screen each make their own instance and attach themselves.
 */
public interface RechargePresenter extends BasePresenter {

    void attachView(RechargeView view);

    void attachView(SubmitOrderView view);

    /**
     * Drops both views and cancels pending requests; call it when the owning screen goes away.
     */
    void detachView();

    void loadGoods();

    void loadConfig();

    void handleScanResult(String c, String p, String a);

    void payByAlipay(RechargeGoods goods);

    void payByWeChat(RechargeGoods goods);
}
