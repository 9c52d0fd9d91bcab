/*
 * Drives both the recharge tab and the order screen. Each public call builds a parameter map with
 * baseParams, runs an ApiService request on the io scheduler, and delivers the reply on the main
 * thread to the attached view. All subscriptions go into one CompositeDisposable, so detachView
 * cancels them before setting the views to null. A view must be attached before its calls are
 * made, because the callbacks use rechargeView or submitOrderView without null checks. A reply
 * with code 5008 re-runs the same method, which builds a new token through baseParams.
 */
package app.main.core.recharge;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppUtils;
import app.main.core.model.RechargeGoods;
import app.model.UserInfo;
import app.network.TaskStatus;
import app.network.api.ApiService;
import app.util.CacheUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Recharge goods, the payment channel config, QR card recharge and the two payment channels.
 * Code 2000 is success; 5008 (stale token) makes the call run again with a fresh sign.
 */
public class RechargePresenterImpl implements RechargePresenter {

    /**
     * Used for the API client, for error texts and for creating the WeChat API, and held for the
     * presenter's lifetime.
     */
    public Context context;
    public ApiService apiService;
    /**
     * Collects every request so that detachView can cancel them together. clear() keeps the
     * container usable for later requests, unlike dispose().
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the RechargeView overload of attachView; loadGoods and handleScanResult report here.
     */
    public RechargeView rechargeView;
    /**
     * Set by the SubmitOrderView overload of attachView; pay reads the amounts from it and reports
     * here.
     */
    public SubmitOrderView submitOrderView;

    public RechargePresenterImpl(Context context) {
        this.context = context;
        this.apiService = AppUtils.createApiService(context);
    }

    @Override
    public void attachView(RechargeView view) {
        this.rechargeView = view;
        // Gives the view a back reference so it can call this presenter.
        view.setPresenter(this);
    }

    @Override
    public void attachView(SubmitOrderView view) {
        this.submitOrderView = view;
        view.setPresenter(this);
    }

    @Override
    public void detachView() {
        // Cancels in-flight requests first, so that no callback reaches the views that are set to
        // null below.
        disposables.clear();
        rechargeView = null;
        submitOrderView = null;
    }

    /**
     * Builds a new map on every call, so each request, and each 5008 retry, carries a newly
     * generated token. Callers add their own keys to it.
     */
    private HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("token", AppUtils.generateSign());
        return params;
    }

    /** The goods arrive on the main thread, after the fragment has made its list and adapter. */
    @Override
    public void loadGoods() {
        // Running is reported before the request starts. A 5008 retry goes through here again and
        // reports running a second time.
        rechargeView.onStatusChanged(TaskStatus.running);
        disposables.add(apiService.getRechargeList(baseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 2000) {
                        rechargeView.onStatusChanged(TaskStatus.success);
                        rechargeView.showGoods(resp.getData());
                    } else if (resp.getCode() == 5008) {
                        // Repeats the whole request each time 5008 comes back.
                        loadGoods();
                    } else {
                        // Any other code becomes a FAILED status carrying the server's message.
                        loadFailed(resp.getMessage());
                    }
                }, t -> loadFailed(AppUtils.getErrorMessage(context, t))));
    }

    /**
     * Wraps the message in a FAILED TaskStatus, so errors reach the view through the same
     * onStatusChanged path as running and success.
     */
    private void loadFailed(String message) {
        TaskStatus failed = new TaskStatus(TaskStatus.State.FAILED);
        failed.message = message;
        rechargeView.onStatusChanged(failed);
    }

    /** Caches the channel config that the order screen reads through AppUtils.getChannelConfig(). */
    @Override
    public void loadConfig() {
        // Runs silently: no loading state is shown and errors are swallowed, so a failure leaves
        // any earlier cached config in place.
        disposables.add(apiService.getPayApiKey(baseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only the first element of data is cached. A 2000 reply with an empty list
                    // also leaves the earlier cache untouched.
                    if (resp.getCode() == 2000 && !resp.getData().isEmpty()) {
                        CacheUtils.saveCache("key_channel_config", resp.getData().get(0));
                    } else if (resp.getCode() == 5008) {
                        loadConfig();
                    }
                }, t -> { }));
    }

    /** A scanned recharge code: c, p and a from its query string, checked by the server. */
    @Override
    public void handleScanResult(String c, String p, String a) {
        // With no stored user, the method returns without a request or any feedback to the view.
        UserInfo user = AppUtils.getUserInfo();
        if (user == null) return;
        HashMap<String, String> params = baseParams();
        params.put("user_id", String.valueOf(user.getId()));
        // Null parts are sent as empty strings so the map never holds a null; a code with no a
        // part sends a as "".
        params.put("c", c == null ? "" : c);
        params.put("p", p == null ? "" : p);
        params.put("a", a == null ? "" : a);
        // The loading indicator is hidden in both callbacks before the outcome is shown.
        rechargeView.showLoading();
        disposables.add(apiService.scanRecharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    rechargeView.hideLoading();
                    if (resp.getCode() == 2000) {
                        rechargeView.onRechargeSuccess();
                    } else if (resp.getCode() == 5008) {
                        // The retry reuses the original c, p and a, and calls showLoading again to
                        // match the hideLoading above.
                        handleScanResult(c, p, a);
                    } else {
                        rechargeView.showMessage(resp.getMessage());
                    }
                }, t -> {
                    rechargeView.hideLoading();
                    rechargeView.showMessage(AppUtils.getErrorMessage(context, t));
                }));
    }

    @Override
    public void payByAlipay(RechargeGoods goods) {
        // Both channels share pay; the channel string picks the endpoint and decides whether a
        // WeChat pay request follows.
        pay(goods, "alipay");
    }

    @Override
    public void payByWeChat(RechargeGoods goods) {
        pay(goods, "wxpay");
    }

    /**
     * Sends the order with the amounts the order screen shows. The answer is the order: status 1
     * is paid and closes the screen; an unpaid WeChat order goes to WeChat as a pay request, and
     * the server's word for it ("待支付") is shown.
     */
    private void pay(RechargeGoods goods, String channel) {
        UserInfo user = AppUtils.getUserInfo();
        if (user == null) return;
        HashMap<String, String> params = baseParams();
        params.put("user_id", String.valueOf(user.getId()));
        // getId() returns a String, so String.valueOf resolves to its Object overload: an id of
        // null is sent as the text "null".
        params.put("recharge_id", String.valueOf(goods.getId()));
        // The amounts come from the order screen rather than the goods row, so submitOrderView
        // must be attached before paying.
        params.put("pay_money", submitOrderView.getPayAmount());
        params.put("deduct_gold", submitOrderView.getDeductGold());
        submitOrderView.showLoading();
        // Anything other than "alipay" goes to the WeChat endpoint.
        disposables.add(("alipay".equals(channel) ? apiService.payByAlipay(params) : apiService.payByWechat(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    submitOrderView.hideLoading();
                    // 5008 is checked before success, so a stale token re-sends the same order
                    // with a new token.
                    if (resp.getCode() == 5008) {
                        pay(goods, channel);
                    } else if (resp.getCode() != 2000) {
                        submitOrderView.showMessage(resp.getMessage());
                    } else {
                        // The order is the first element of data, read as a raw Map. Casting
                        // status to Number rather than Integer accepts whatever numeric type the
                        // parser produced, e.g. 1.0 gives intValue 1.
                        Map order = (Map) resp.getData().get(0);
                        if (((Number) order.get("status")).intValue() == 1) {
                            // For a paid order, reports state 1 and passes the stored username as
                            // the mobile argument.
                            submitOrderView.onPaymentResult(1, user.getUsername());
                        } else {
                            // Only WeChat orders open WeChat; an unpaid Alipay order just shows
                            // the server's message.
                            if ("wxpay".equals(channel)) sendWeChatPay(order);
                            submitOrderView.showMessage(resp.getMessage());
                        }
                    }
                }, t -> {
                    submitOrderView.hideLoading();
                    submitOrderView.showMessage(AppUtils.getErrorMessage(context, t));
                }));
    }

    /**
     * Copies the server's signed fields into a PayReq one to one. Every value must be a String, or
     * the casts throw.
     */
    private void sendWeChatPay(Map order) {
        PayReq req = new PayReq();
        req.appId = (String) order.get("appId");
        req.partnerId = (String) order.get("partnerId");
        req.prepayId = (String) order.get("prepayId");
        req.packageValue = (String) order.get("packageValue");
        req.nonceStr = (String) order.get("nonceStr");
        req.timeStamp = (String) order.get("timeStamp");
        req.sign = (String) order.get("sign");
        // The WeChat API is created with the appId that the order itself carries.
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.sendReq(req);
    }
}
