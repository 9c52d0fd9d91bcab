/*
 * Bean for one entry of Product.couponInfo.couponList.
 */
package app.model;

import java.io.Serializable;

/**
 * A JD coupon: discount in whole yuan as text (e.g. "5"), the coupon link, and the end time as a
 * timestamp in text.
 */
public class Coupon implements Serializable {
    public String discount;
    public String link;
    /**
     * The field carries the reply's key name, hence the doubled getter name getGetEndTime.
     */
    public String getEndTime;

    /**
     * Whole yuan as text, so both values must be parsed before subtracting from PriceInfo.price,
     * e.g. "59.9" minus "5" gives 54.9.
     */
    public String getDiscount() {
        return discount;
    }

    public String getLink() {
        return link;
    }

    public String getGetEndTime() {
        return getEndTime;
    }
}
