/*
 * Serializable reply to the price query; read result, a list of GasInfo, only when code is 200.
 */
package app.model;

import app.gas.core.model.GasInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of gas/queryPriceByPhone: code 200 and the stations' prices.
 */
public class OrderResult implements Serializable {

    public int code;
    /**
     * No getter; read the public field.
     */
    public String message;
    public List<GasInfo> result;

    public int getCode() {
        return code;
    }

    public List<GasInfo> getResult() {
        return result;
    }
}
