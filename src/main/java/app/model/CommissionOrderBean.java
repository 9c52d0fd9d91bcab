/*
 * Mutable serializable record of one commission order, holding identifiers, amounts, timestamps
 * and flags as flat fields. No constructor is declared, so the implicit no-arg one leaves every
 * int at 0 and every String at null until setters or direct field writes fill them. Each getter
 * and setter reads or writes exactly one field with no validation or conversion. The fields are
 * public, so both paths change the same state. Accessor names keep the underscores, so JavaBeans
 * introspection reports properties such as agent_id and order_num.
 */
package app.model;

import java.io.Serializable;

public class CommissionOrderBean implements Serializable {
    public int agent_id;
    public String agent_level;
    public int appid;
    /**
     * Like commission_money, money, pay_price, price and share_money, this is kept as a String, so
     * no numeric parsing or rounding happens here. A caller doing arithmetic must parse it and
     * handle null or malformed text.
     */
    public String back_coin;
    public String commission_money;
    /**
     * create_time, pay_time and update_time are plain int with no unit conversion. The int range
     * caps what can be stored, and 0 is also what an unset field reads as.
     */
    public int create_time;
    /**
     * del and status are ints with no constants or checks here, so any value is accepted. An unset
     * field reads 0, the same as an explicit 0.
     */
    public int del;
    public int id;
    public String img_url;
    /**
     * item_id is a String here, while CouponResponse.CouponInfo holds item_id as a long, so moving
     * a value between the two needs a conversion.
     */
    public String item_id;
    public String item_url;
    public String money;
    public String order_num;
    public String pay_price;
    public int pay_time;
    public String price;
    public String share_money;
    public int shopping_commission;
    public int status;
    public int tao_type;
    public String title;
    public int update_time;
    public String username;

    public int getAgent_id() {
        return agent_id;
    }

    public String getAgent_level() {
        return agent_level;
    }

    public int getAppid() {
        return appid;
    }

    public String getBack_coin() {
        return back_coin;
    }

    public String getCommission_money() {
        return commission_money;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getDel() {
        return del;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPay_price() {
        return pay_price;
    }

    public int getPay_time() {
        return pay_time;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_money() {
        return share_money;
    }

    public int getShopping_commission() {
        return shopping_commission;
    }

    public int getStatus() {
        return status;
    }

    public int getTao_type() {
        return tao_type;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getUsername() {
        return username;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public void setAgent_level(String agent_level) {
        this.agent_level = agent_level;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setBack_coin(String back_coin) {
        this.back_coin = back_coin;
    }

    public void setCommission_money(String commission_money) {
        this.commission_money = commission_money;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public void setShopping_commission(int shopping_commission) {
        this.shopping_commission = shopping_commission;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTao_type(int tao_type) {
        this.tao_type = tao_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
