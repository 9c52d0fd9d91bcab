/*
 * Serializable reply carrying the auth code in result; message has no getter and is read through
 * the public field.
 */
package app.model;

import java.io.Serializable;

/**
 * Answer of begin/getSecretCode: code 200 and the auth code as result.
 */
public class OrderDetail implements Serializable {

    public int code;
    public String message;
    public String result;

    public int getCode() {
        return code;
    }

    /**
     * Check getCode() == 200 before using this.
     */
    public String getResult() {
        return result;
    }
}
