/*
 * Generic reply wrapper. Callers check code before reading data, and the presenters take the first
 * element when a single item is meant.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the app's own API: code 2000 is success and 5008 asks the client to resend with a fresh
 * token; message explains any other code. data is a list even when one item is meant.
 */
public class ApiResponse<T> implements Serializable {

    public int code;

    public String message;

    /**
     * Can be empty even with code 2000, which is why loadConfig checks isEmpty before taking
     * element 0.
     */
    public List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
