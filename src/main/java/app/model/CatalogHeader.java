/*
 * Serializable reply for PDD listings. Once code is 200, data.getList() gives the page of
 * GoodsBean items.
 */
package app.model;

import java.io.Serializable;

/**
 * Goods API reply carrying a page of PDD goods; code 200 is success, msg explains any other code.
 */
public class CatalogHeader implements Serializable {
    public int code;
    public String msg;
    /**
     * Check code before reading data, which is not described for codes other than 200.
     */
    public PddSearchData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PddSearchData getData() {
        return data;
    }
}
