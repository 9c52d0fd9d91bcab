/*
 * Serializable reply for JD listings. Once code is 200, data.getList() gives the page of Product
 * items.
 */
package app.model;

import java.io.Serializable;

/**
 * Goods API reply carrying a page of JD goods; code 200 is success, msg explains any other code.
 */
public class CatalogBanner implements Serializable {
    public int code;
    public String msg;
    /**
     * Check code before reading data, which is not described for codes other than 200.
     */
    public ProductList data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ProductList getData() {
        return data;
    }
}
