/*
 * Serializable gas-order row of a member's order list. The ids are ints and the step is text.
 */
package app.model;

import java.io.Serializable;

/**
 * A gas order of a member (api/order/getOrderListByUserId), as api/order/addOrderStatus records
 * it: api_code is the step the gas flow reported. create_time is in seconds.
 */
public class OrderItem implements Serializable {
    public int id;
    public int user_id;
    public int appid;
    /**
     * Text, unlike the numeric ids beside it.
     */
    public String api_code;
    /**
     * Seconds in an int: multiply by 1000L, not 1000, to get milliseconds without int overflow,
     * e.g. 60 becomes 60000.
     */
    public int create_time;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getAppid() {
        return appid;
    }

    public String getApi_code() {
        return api_code;
    }

    public int getCreate_time() {
        return create_time;
    }
}
