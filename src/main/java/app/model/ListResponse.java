/*
 * Generic serializable envelope around a list of T items, with a text code, a message and a
 * request domain string. All four fields are public, so setters and direct assignment act alike,
 * and data stays null until one of them sets it.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ListResponse<T> implements Serializable {
    public String requestDomain;
    /**
     * code is a String here, unlike the int code in LoginResponse, so compare it as text.
     */
    public String code;
    public String message;
    public List<T> data;

  public String getRequestDomain() {
    return requestDomain;
  }

  public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestDomain(String requestDomain) {
        this.requestDomain = requestDomain;
    }
}
