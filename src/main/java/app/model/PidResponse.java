/*
 * Serializable envelope holding an int code, a String msg and a PidData payload. PidData wraps a
 * list of PidItem entries, each a pair of String id and name. The nested classes are static, so
 * each can be built on its own, and all of them only store values with no validation.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class PidResponse implements Serializable {
    public int code;
    public PidData data;
    public String msg;

    public int getCode() {
        return code;
    }

    public PidData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(PidData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class PidData implements Serializable {
        /**
         * Null until set. getP_id_list returns, and setP_id_list stores, the same list reference,
         * so edits through either side change this object.
         */
        public List<PidItem> p_id_list;

        public List<PidItem> getP_id_list() {
            return p_id_list;
        }

        public void setP_id_list(List<PidItem> p_id_list) {
            this.p_id_list = p_id_list;
        }

        public static class PidItem implements Serializable {
            public String p_id;
            public String p_id_name;

            public String getP_id() {
                return p_id;
            }

            public String getP_id_name() {
                return p_id_name;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public void setP_id_name(String p_id_name) {
                this.p_id_name = p_id_name;
            }

        }
    }
}
