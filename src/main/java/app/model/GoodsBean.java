/*
 * Serializable, mutable record describing one goods listing: identity, text, images, category and
 * option ids, prices, two coupon field groups, mall data and tag lists. No constructor is
 * declared, so a new instance has every int at 0, the double at 0.0, every boolean false and every
 * String or List null. Each accessor touches one field with no validation, conversion or copying.
 * The fields are public, so getters, setters and direct access share one state. Boolean getters
 * use the is prefix and names keep underscores, so JavaBeans introspection reports properties like
 * goods_id and has_mall_coupon.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
    /**
     * Tag lists hold boxed Integer values, so elements may be null, and unboxing a null element
     * into int throws NullPointerException. The list itself is null until set.
     */
    public List<Integer> activity_tags;
    public String activity_type;
    /**
     * cat_id is a single String while cat_ids is a List of Integer. Nothing here keeps the two
     * consistent, so code must choose which one it reads.
     */
    public String cat_id;
    public List<Integer> cat_ids;
    /**
     * category_id is an int and category_name is a String, stored independently. An unset
     * category_id reads 0, which cannot be told apart from an explicit 0.
     */
    public int category_id;
    public String category_name;
    /**
     * The clt_cpn_ group keeps discount, minimum amount, quantities and times as Strings, unlike
     * the int coupon_ fields below. Comparing the two groups therefore needs parsing, and blank or
     * malformed text is not rejected here.
     */
    public String clt_cpn_batch_sn;
    public String clt_cpn_discount;
    public String clt_cpn_end_time;
    public String clt_cpn_min_amt;
    public String clt_cpn_quantity;
    public String clt_cpn_remain_quantity;
    public String clt_cpn_start_time;
    /**
     * The coupon_ group is all int: discount, minimum order amount, quantities and start and end
     * times. No check ties remain to total or start to end, and 0 is both the default and a legal
     * value.
     */
    public int coupon_discount;
    public int coupon_end_time;
    public int coupon_min_order_amount;
    public int coupon_remain_quantity;
    public int coupon_start_time;
    public int coupon_total_quantity;
    public String cps_sign;
    public String create_at;
    /**
     * This is the only double field. Its setter accepts any double, including NaN and the
     * infinities, and an unset value reads 0.0.
     */
    public double crt_rf_ordr_rto1m;
    public String desc_txt;
    public String goods_desc;
    /**
     * Gallery URLs sit in one String rather than a List, so any splitting into separate URLs is
     * left to the caller.
     */
    public String goods_gallery_urls;
    /**
     * goods_id is a String, so the value is kept exactly as supplied, including leading zeros or
     * non-digit text. Compare it with equals rather than ==.
     */
    public String goods_id;
    public String goods_image_url;
    public String goods_name;
    public String goods_thumbnail_url;
    /**
     * has_coupon and has_mall_coupon are plain flags kept apart from the coupon field groups. A
     * false flag does not clear those fields, and a true flag does not require them.
     */
    public boolean has_coupon;
    public boolean has_mall_coupon;
    public String lgst_txt;
    /**
     * The mall_coupon_ group has start and end times, minimum order and quantities like the
     * coupon_ group, and adds a percentage and a maximum discount amount. All are int with no
     * range check, so a percentage above 100 or below 0 is stored as given.
     */
    public int mall_coupon_discount_pct;
    public int mall_coupon_end_time;
    public String mall_coupon_id;
    public int mall_coupon_max_discount_amount;
    public int mall_coupon_min_order_amount;
    public int mall_coupon_remain_quantity;
    public int mall_coupon_start_time;
    public int mall_coupon_total_quantity;
    /**
     * mall_cps, mall_id, mall_rate and merchant_type are ints with no constants defined here, so
     * any value is accepted and unset ones read 0.
     */
    public int mall_cps;
    public int mall_id;
    public String mall_name;
    public int mall_rate;
    public int merchant_type;
    /**
     * An int cannot hold a fractional amount, so both prices arrive in whatever whole unit the
     * producer uses. Nothing here checks that min_group_price is at most min_normal_price.
     */
    public int min_group_price;
    public int min_normal_price;
    /**
     * only_scene_auth is a plain boolean read through isOnly_scene_auth; false is both the default
     * and an explicit value.
     */
    public boolean only_scene_auth;
    /**
     * opt_id, opt_ids and opt_name sit side by side with no consistency rule, like the cat_id and
     * cat_ids pair above.
     */
    public int opt_id;
    public List<Integer> opt_ids;
    public String opt_name;
    public int plan_type;
    /**
     * promotion_rate is a String, unlike the int mall_rate, so rate arithmetic needs parsing, and
     * a null or blank value must be handled by the caller.
     */
    public String promotion_rate;
    public String sales_tip;
    public String search_id;
    public String serv_txt;
    public List<Integer> service_tags;
    public int zs_duo_id;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this bean. The other List getters behave the same way.
     */
    public List<Integer> getActivity_tags() {
        return activity_tags;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getCat_id() {
        return cat_id;
    }

    public List<Integer> getCat_ids() {
        return cat_ids;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getClt_cpn_batch_sn() {
        return clt_cpn_batch_sn;
    }

    public String getClt_cpn_discount() {
        return clt_cpn_discount;
    }

    public String getClt_cpn_end_time() {
        return clt_cpn_end_time;
    }

    public String getClt_cpn_min_amt() {
        return clt_cpn_min_amt;
    }

    public String getClt_cpn_quantity() {
        return clt_cpn_quantity;
    }

    public String getClt_cpn_remain_quantity() {
        return clt_cpn_remain_quantity;
    }

    public String getClt_cpn_start_time() {
        return clt_cpn_start_time;
    }

    public int getCoupon_discount() {
        return coupon_discount;
    }

    public int getCoupon_end_time() {
        return coupon_end_time;
    }

    public int getCoupon_min_order_amount() {
        return coupon_min_order_amount;
    }

    public int getCoupon_remain_quantity() {
        return coupon_remain_quantity;
    }

    public int getCoupon_start_time() {
        return coupon_start_time;
    }

    public int getCoupon_total_quantity() {
        return coupon_total_quantity;
    }

    public String getCps_sign() {
        return cps_sign;
    }

    public String getCreate_at() {
        return create_at;
    }

    public double getCrt_rf_ordr_rto1m() {
        return crt_rf_ordr_rto1m;
    }

    public String getDesc_txt() {
        return desc_txt;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public String getLgst_txt() {
        return lgst_txt;
    }

    public int getMall_coupon_discount_pct() {
        return mall_coupon_discount_pct;
    }

    public int getMall_coupon_end_time() {
        return mall_coupon_end_time;
    }

    public String getMall_coupon_id() {
        return mall_coupon_id;
    }

    public int getMall_coupon_max_discount_amount() {
        return mall_coupon_max_discount_amount;
    }

    public int getMall_coupon_min_order_amount() {
        return mall_coupon_min_order_amount;
    }

    public int getMall_coupon_remain_quantity() {
        return mall_coupon_remain_quantity;
    }

    public int getMall_coupon_start_time() {
        return mall_coupon_start_time;
    }

    public int getMall_coupon_total_quantity() {
        return mall_coupon_total_quantity;
    }

    public int getMall_cps() {
        return mall_cps;
    }

    public int getMall_id() {
        return mall_id;
    }

    public String getMall_name() {
        return mall_name;
    }

    public int getMall_rate() {
        return mall_rate;
    }

    public int getMerchant_type() {
        return merchant_type;
    }

    public int getMin_group_price() {
        return min_group_price;
    }

    public int getMin_normal_price() {
        return min_normal_price;
    }

    public int getOpt_id() {
        return opt_id;
    }

    public List<Integer> getOpt_ids() {
        return opt_ids;
    }

    public String getOpt_name() {
        return opt_name;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public String getPromotion_rate() {
        return promotion_rate;
    }

    public String getSales_tip() {
        return sales_tip;
    }

    public String getSearch_id() {
        return search_id;
    }

    public String getServ_txt() {
        return serv_txt;
    }

    public List<Integer> getService_tags() {
        return service_tags;
    }

    public int getZs_duo_id() {
        return zs_duo_id;
    }

    /**
     * Boolean getters use the is prefix, so tools following JavaBeans conventions expose
     * has_coupon, has_mall_coupon and only_scene_auth as properties. There are no getHas_
     * variants.
     */
    public boolean isHas_coupon() {
        return has_coupon;
    }

    public boolean isHas_mall_coupon() {
        return has_mall_coupon;
    }

    public boolean isOnly_scene_auth() {
        return only_scene_auth;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes are
     * visible here, and passing null clears the field. The other List setters behave the same way.
     */
    public void setActivity_tags(List<Integer> activity_tags) {
        this.activity_tags = activity_tags;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_ids(List<Integer> cat_ids) {
        this.cat_ids = cat_ids;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setClt_cpn_batch_sn(String clt_cpn_batch_sn) {
        this.clt_cpn_batch_sn = clt_cpn_batch_sn;
    }

    public void setClt_cpn_discount(String clt_cpn_discount) {
        this.clt_cpn_discount = clt_cpn_discount;
    }

    public void setClt_cpn_end_time(String clt_cpn_end_time) {
        this.clt_cpn_end_time = clt_cpn_end_time;
    }

    public void setClt_cpn_min_amt(String clt_cpn_min_amt) {
        this.clt_cpn_min_amt = clt_cpn_min_amt;
    }

    public void setClt_cpn_quantity(String clt_cpn_quantity) {
        this.clt_cpn_quantity = clt_cpn_quantity;
    }

    public void setClt_cpn_remain_quantity(String clt_cpn_remain_quantity) {
        this.clt_cpn_remain_quantity = clt_cpn_remain_quantity;
    }

    public void setClt_cpn_start_time(String clt_cpn_start_time) {
        this.clt_cpn_start_time = clt_cpn_start_time;
    }

    public void setCoupon_discount(int coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public void setCoupon_end_time(int coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_min_order_amount(int coupon_min_order_amount) {
        this.coupon_min_order_amount = coupon_min_order_amount;
    }

    public void setCoupon_remain_quantity(int coupon_remain_quantity) {
        this.coupon_remain_quantity = coupon_remain_quantity;
    }

    public void setCoupon_start_time(int coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_total_quantity(int coupon_total_quantity) {
        this.coupon_total_quantity = coupon_total_quantity;
    }

    public void setCps_sign(String cps_sign) {
        this.cps_sign = cps_sign;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setCrt_rf_ordr_rto1m(double crt_rf_ordr_rto1m) {
        this.crt_rf_ordr_rto1m = crt_rf_ordr_rto1m;
    }

    public void setDesc_txt(String desc_txt) {
        this.desc_txt = desc_txt;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public void setGoods_gallery_urls(String goods_gallery_urls) {
        this.goods_gallery_urls = goods_gallery_urls;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_thumbnail_url(String goods_thumbnail_url) {
        this.goods_thumbnail_url = goods_thumbnail_url;
    }

    public void setHas_coupon(boolean has_coupon) {
        this.has_coupon = has_coupon;
    }

    public void setHas_mall_coupon(boolean has_mall_coupon) {
        this.has_mall_coupon = has_mall_coupon;
    }

    public void setLgst_txt(String lgst_txt) {
        this.lgst_txt = lgst_txt;
    }

    public void setMall_coupon_discount_pct(int mall_coupon_discount_pct) {
        this.mall_coupon_discount_pct = mall_coupon_discount_pct;
    }

    public void setMall_coupon_end_time(int mall_coupon_end_time) {
        this.mall_coupon_end_time = mall_coupon_end_time;
    }

    public void setMall_coupon_id(String mall_coupon_id) {
        this.mall_coupon_id = mall_coupon_id;
    }

    public void setMall_coupon_max_discount_amount(int mall_coupon_max_discount_amount) {
        this.mall_coupon_max_discount_amount = mall_coupon_max_discount_amount;
    }

    public void setMall_coupon_min_order_amount(int mall_coupon_min_order_amount) {
        this.mall_coupon_min_order_amount = mall_coupon_min_order_amount;
    }

    public void setMall_coupon_remain_quantity(int mall_coupon_remain_quantity) {
        this.mall_coupon_remain_quantity = mall_coupon_remain_quantity;
    }

    public void setMall_coupon_start_time(int mall_coupon_start_time) {
        this.mall_coupon_start_time = mall_coupon_start_time;
    }

    public void setMall_coupon_total_quantity(int mall_coupon_total_quantity) {
        this.mall_coupon_total_quantity = mall_coupon_total_quantity;
    }

    public void setMall_cps(int mall_cps) {
        this.mall_cps = mall_cps;
    }

    public void setMall_id(int mall_id) {
        this.mall_id = mall_id;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public void setMall_rate(int mall_rate) {
        this.mall_rate = mall_rate;
    }

    public void setMerchant_type(int merchant_type) {
        this.merchant_type = merchant_type;
    }

    public void setMin_group_price(int min_group_price) {
        this.min_group_price = min_group_price;
    }

    public void setMin_normal_price(int min_normal_price) {
        this.min_normal_price = min_normal_price;
    }

    public void setOnly_scene_auth(boolean only_scene_auth) {
        this.only_scene_auth = only_scene_auth;
    }

    public void setOpt_id(int opt_id) {
        this.opt_id = opt_id;
    }

    public void setOpt_ids(List<Integer> opt_ids) {
        this.opt_ids = opt_ids;
    }

    public void setOpt_name(String opt_name) {
        this.opt_name = opt_name;
    }

    public void setPlan_type(int plan_type) {
        this.plan_type = plan_type;
    }

    public void setPromotion_rate(String promotion_rate) {
        this.promotion_rate = promotion_rate;
    }

    public void setSales_tip(String sales_tip) {
        this.sales_tip = sales_tip;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    public void setServ_txt(String serv_txt) {
        this.serv_txt = serv_txt;
    }

    public void setService_tags(List<Integer> service_tags) {
        this.service_tags = service_tags;
    }

    /**
     * Like every setter here, this only assigns: there is no chaining, no return value and no
     * change notification.
     */
    public void setZs_duo_id(int zs_duo_id) {
        this.zs_duo_id = zs_duo_id;
    }
}
