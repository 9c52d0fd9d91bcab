/*
 * Plain serializable holder of one recharge goods row as it is parsed from the server. The fields
 * are public and are also read through getters, e.g. getId when RechargePresenterImpl builds its
 * recharge_id parameter.
 */
package app.main.core.model;

import java.io.Serializable;

/**
 * A recharge goods row (api/recharge/rechargelist): the price, the years of membership it adds,
 * the oil text shown under it and the most coins it may take off the price. Amounts are text as
 * the server sends them.
 */
public class RechargeGoods implements Serializable {
    /**
     * Sent back as recharge_id when paying; because it is already text, String.valueOf passes it
     * through unchanged.
     */
    public String id;
    public String recharge_money;
    public String recharge_text;
    public String oil_money_text;
    public String recharge_discount;

    public String getId() {
        return id;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public String getRecharge_text() {
        return recharge_text;
    }

    public String getOil_money_text() {
        return oil_money_text;
    }

    public String getRecharge_discount() {
        return recharge_discount;
    }
}
