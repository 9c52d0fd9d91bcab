/*
 * Serializable reply to the JD link request; read data.getShortURL() only when code is 200.
 */
package app.model;

import java.io.Serializable;

/**
 * Goods API reply to the JD CPS link request; code 200 is success and data holds the short link.
 */
public class JdCpsUrlResponse implements Serializable {
    public int code;
    public String msg;
    public ShortUrl data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ShortUrl getData() {
        return data;
    }

    /**
     * Nested holder, because the link sits one level down under data.
     */
    public static class ShortUrl implements Serializable {
        /**
         * Named to match the reply's key exactly, capital URL included.
         */
        public String shortURL;

        public String getShortURL() {
            return shortURL;
        }
    }
}
