/*
 * Serializable envelope pairing an int code and a String msg with one nested CouponInfo payload.
 * CouponInfo is a static nested class, so it can be created and serialized without an enclosing
 * CouponResponse, and serializing a response writes the nested object along with it. Both classes
 * only store values: every accessor reads or writes one field, nothing is validated, and public
 * fields allow direct writes. With the implicit constructors, code is 0 and data and msg are null
 * until set, so callers must null-check data.
 */
package app.model;

import java.io.Serializable;

public class CouponResponse implements Serializable {
    public int code;
    /**
     * This is a single object, not a list, and it is null when unset. setData stores the reference
     * as given, so later changes to that CouponInfo show through getData.
     */
    public CouponInfo data;
    public String msg;

    public int getCode() {
        return code;
    }

    public CouponInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CouponInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class CouponInfo implements Serializable {
        public int category_id;
        public String coupon_click_url;
        /**
         * Start and end times are Strings, unlike the int counts beside them, so no date parsing
         * or ordering check happens here. An end before the start is stored as given.
         */
        public String coupon_end_time;
        public String coupon_info;
        /**
         * Remaining and total counts are independent ints; nothing keeps coupon_remain_count at or
         * below coupon_total_count.
         */
        public int coupon_remain_count;
        public String coupon_start_time;
        public int coupon_total_count;
        public int coupon_type;
        /**
         * has_coupon is stored separately from the other coupon fields, so it can be false while
         * coupon values are set, or true while they are null. Its getter is isHas_coupon, which
         * gives the bean property has_coupon.
         */
        public boolean has_coupon;
        public long item_id;
        public String item_url;
        public String max_commission_rate;
        public String quanlimit;
        public String youhuiquan;

        public int getCategory_id() {
            return category_id;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public int getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public int getCoupon_total_count() {
            return coupon_total_count;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public long getItem_id() {
            return item_id;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getMax_commission_rate() {
            return max_commission_rate;
        }

        public String getQuanlimit() {
            return quanlimit;
        }

        public String getYouhuiquan() {
            return youhuiquan;
        }

        public boolean isHas_coupon() {
            return has_coupon;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setCoupon_remain_count(int coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public void setCoupon_total_count(int coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setHas_coupon(boolean has_coupon) {
            this.has_coupon = has_coupon;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setMax_commission_rate(String max_commission_rate) {
            this.max_commission_rate = max_commission_rate;
        }

        public void setQuanlimit(String quanlimit) {
            this.quanlimit = quanlimit;
        }

        public void setYouhuiquan(String youhuiquan) {
            this.youhuiquan = youhuiquan;
        }
    }
}
