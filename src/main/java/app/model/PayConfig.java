/*
 * Serializable config that RechargePresenterImpl caches under key_channel_config for the order
 * screen.
 */
package app.model;

import java.io.Serializable;

/**
 * The payment channel config (api/recharge/payapikey): a status of 0 switches the channel off;
 * wpay_appid is the WeChat app id the order screen registers.
 */
public class PayConfig implements Serializable {
    /**
     * A missing key reads 0, which also switches the channel off.
     */
    public int alipay_status;
    public int wpay_status;
    public String wpay_appid;

    public int getAlipay_status() {
        return alipay_status;
    }

    public int getWpay_status() {
        return wpay_status;
    }

    public String getWpay_appid() {
        return wpay_appid;
    }
}
