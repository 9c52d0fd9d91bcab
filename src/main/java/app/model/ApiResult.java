/*
 * Generic holder whose code is a String, so callers must compare it with equals, not ==.
 */
package app.model;

import java.io.Serializable;

/**
 * Answer of the H5 URL calls: the code comes as a string ("2000", "5008") and data is the URL.
 */
public class ApiResult<T> implements Serializable {

    public String code;
    public String message;
    /**
     * Its type is chosen by the caller, e.g. String for a URL.
     */
    public T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
