/*
 * Serializable record of one product listing with coupon details, where every field except the
 * nested image list is a String, including prices, counts and times. Getters and setters only read
 * and assign, with no parsing or checks, so any number or date work falls to the caller. Images
 * sit one level down in the nested SmallImages object. toString renders every field for logging,
 * in an order close to but not the same as the declaration order. No serialVersionUID is declared,
 * so adding, removing or retyping a field changes the JVM-computed one and older serialized copies
 * stop reading back.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class MallModel implements Serializable {
    public String coupon_click_url;//商品优惠券推广链接
    /**
     * Kept as text next to coupon_start_time and coupon_end_time; nothing here converts between
     * the stamp and those strings or checks that they agree.
     */
    public String coupon_end_time_stamp;
    /**
     * A wrapper object, not a list, so image strings are reached as small_images.string; both
     * levels are null until set.
     */
    public SmallImages small_images;//商品小图列表
    public String user_type;
    public String item_description;
    public String category;
    public String coupon_info;
    public String item_url;//商品链接
    public String commission_rate;
    public String online_end_time;
    /**
     * Count held as text, so comparing it with coupon_remain_count must parse first: as Strings,
     * "9".compareTo("10") is positive, which would rank 9 above 10.
     */
    public String coupon_total_count;//优惠券总量
    public String nick;
    /**
     * Price held as text, like quanhoujia below; arithmetic needs parsing and must allow for null
     * or non-numeric values, since nothing here validates them.
     */
    public String zk_final_price;
    public String quanhoujia;
    public String shop_title;
    public String title;//商品名称
    /**
     * Also text even when the value is numeric; sorting listings by it needs the same parsing as
     * the coupon counts.
     */
    public String volume;
    public String coupon_remain_count;//优惠券剩余量
    /**
     * Start and end times are plain strings with no format enforced here; any date parsing or
     * range check belongs to the caller.
     */
    public String coupon_start_time;
    public String coupon_end_time;
    public String seller_id;//卖家id
    public String resource;
    public String num_iid;//商品ID
    public String item_type;
    public String yilingqu;
    public String activeid;
    public String time;
    public String youhuiquan;
    public String online_start_time;
    public String pict_url;//商品图片

    public String getActiveid() {
        return activeid;
    }

    public String getCategory() {
        return category;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_end_time_stamp() {
        return coupon_end_time_stamp;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_total_count() {
        return coupon_total_count;
    }

    public String getItem_description() {
        return item_description;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getNick() {
        return nick;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getOnline_end_time() {
        return online_end_time;
    }

    public String getOnline_start_time() {
        return online_start_time;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getQuanhoujia() {
        return quanhoujia;
    }

    public String getResource() {
        return resource;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getShop_title() {
        return shop_title;
    }

    /**
     * Returns the stored SmallImages reference itself, so changes made through it show up in this
     * model.
     */
    public SmallImages getSmall_images() {
        return small_images;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVolume() {
        return volume;
    }

    public String getYilingqu() {
        return yilingqu;
    }

    public String getYouhuiquan() {
        return youhuiquan;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_end_time_stamp(String coupon_end_time_stamp) {
        this.coupon_end_time_stamp = coupon_end_time_stamp;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_remain_count(String coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_total_count(String coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setOnline_end_time(String online_end_time) {
        this.online_end_time = online_end_time;
    }

    public void setOnline_start_time(String online_start_time) {
        this.online_start_time = online_start_time;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setQuanhoujia(String quanhoujia) {
        this.quanhoujia = quanhoujia;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    /**
     * Stores the given object as is, with no copy; passing null leaves the model without images.
     */
    public void setSmall_images(SmallImages small_images) {
        this.small_images = small_images;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setYilingqu(String yilingqu) {
        this.yilingqu = yilingqu;
    }

    public void setYouhuiquan(String youhuiquan) {
        this.youhuiquan = youhuiquan;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Holds the image list under a field named string; the model reaches it only through this
     * extra level.
     */
    public static class SmallImages implements Serializable {
        /**
         * May be null; the getter and setter pass the same List reference in and out, so a caller
         * editing that list edits the model.
         */
        public List<String> string;

        public List<String> getString() {
            return string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }

    /**
     * SmallImages has no toString of its own, so small_images prints as its class name and a hash
     * code, or as null, not as the image list.
     */
    @Override
    public String toString() {
        // Every value except small_images is wrapped in quotes, so a null title prints as
        // title='null' rather than being left out; title also appears between resource and num_iid
        // instead of its declared place after shop_title, so log parsers should not rely on
        // declaration order.
        return "MallModel{" +
                "coupon_click_url='" + coupon_click_url + '\'' +
                ", coupon_end_time_stamp='" + coupon_end_time_stamp + '\'' +
                ", small_images=" + small_images +
                ", user_type='" + user_type + '\'' +
                ", item_description='" + item_description + '\'' +
                ", category='" + category + '\'' +
                ", coupon_info='" + coupon_info + '\'' +
                ", item_url='" + item_url + '\'' +
                ", commission_rate='" + commission_rate + '\'' +
                ", online_end_time='" + online_end_time + '\'' +
                ", coupon_total_count='" + coupon_total_count + '\'' +
                ", nick='" + nick + '\'' +
                ", zk_final_price='" + zk_final_price + '\'' +
                ", quanhoujia='" + quanhoujia + '\'' +
                ", shop_title='" + shop_title + '\'' +
                ", volume='" + volume + '\'' +
                ", coupon_remain_count='" + coupon_remain_count + '\'' +
                ", coupon_start_time='" + coupon_start_time + '\'' +
                ", coupon_end_time='" + coupon_end_time + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", resource='" + resource + '\'' +
                ", title='" + title + '\'' +
                ", num_iid='" + num_iid + '\'' +
                ", item_type='" + item_type + '\'' +
                ", yilingqu='" + yilingqu + '\'' +
                ", activeid='" + activeid + '\'' +
                ", time='" + time + '\'' +
                ", youhuiquan='" + youhuiquan + '\'' +
                ", online_start_time='" + online_start_time + '\'' +
                ", pict_url='" + pict_url + '\'' +
                '}';
    }
}
