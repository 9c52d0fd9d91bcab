/*
 * Serializable recharge-order row of a member's order list.
 */
package app.model;

import java.io.Serializable;

/**
 * A member recharge order (api/recharge/getRechargeOrderListByUserId). The amount is text as the
 * server sends it; status 1 is paid. create_time is in seconds.
 */
public class RechargeOrder implements Serializable {
    public int id;
    public int user_id;
    /**
     * Kept as text, so leading zeros and long numbers survive.
     */
    public String order_num;
    public String recharge_money;
    public String pay_type;
    /**
     * Only 1 is defined as paid.
     */
    public int status;
    /**
     * Seconds in an int; multiply by 1000L for milliseconds to avoid int overflow.
     */
    public int create_time;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getStatus() {
        return status;
    }

    public int getCreate_time() {
        return create_time;
    }
}
