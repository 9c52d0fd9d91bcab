/*
 * Serializable envelope of an int code, a String msg and a ShortUrlData payload. ShortUrlData
 * holds a list of ShortUrlItem entries, each carrying several URL strings and two untyped Object
 * values. The outer class adds a toString for logging, while the nested static classes only store
 * values, with no validation or copying. Unset fields read 0 for code and null otherwise.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ShortUrlResponse implements Serializable {
    public int code;
    public ShortUrlData data;
    public String msg;

    public int getCode() {
        return code;
    }

    public ShortUrlData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ShortUrlData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The label text is fixed and differs from the class name. data is printed through
        // ShortUrlData, which has no toString override, so it shows the default class-name@hash
        // form rather than the URLs, or null when unset. A null msg prints as 'null' inside
        // quotes.
        return "PddShortURLBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class ShortUrlData implements Serializable {
        /**
         * This field is named url but holds a list of items, each with its own String url field.
         * getUrl here returns the List, while getUrl on ShortUrlItem returns a String.
         */
        public List<ShortUrlItem> url;

        public List<ShortUrlItem> getUrl() {
            return url;
        }

        public void setUrl(List<ShortUrlItem> url) {
            this.url = url;
        }

        public static class ShortUrlItem implements Serializable {
            public String mobile_short_url;
            public String short_url;
            public String url;
            public String mobile_url;
            /**
             * goods_detail and we_app_info are typed Object, so callers must cast after checking
             * the runtime type. For Java serialization to succeed, whatever they hold must itself
             * be serializable.
             */
            public Object goods_detail;
            public String we_app_web_view_url;
            public String we_app_web_view_short_url;
            public Object we_app_info;

            public Object getGoods_detail() {
                return goods_detail;
            }

            public String getMobile_short_url() {
                return mobile_short_url;
            }

            public String getMobile_url() {
                return mobile_url;
            }

            public String getShort_url() {
                return short_url;
            }

            public String getUrl() {
                return url;
            }

            public Object getWe_app_info() {
                return we_app_info;
            }

            public String getWe_app_web_view_short_url() {
                return we_app_web_view_short_url;
            }

            public String getWe_app_web_view_url() {
                return we_app_web_view_url;
            }

            public void setGoods_detail(Object goods_detail) {
                this.goods_detail = goods_detail;
            }

            public void setMobile_short_url(String mobile_short_url) {
                this.mobile_short_url = mobile_short_url;
            }

            public void setMobile_url(String mobile_url) {
                this.mobile_url = mobile_url;
            }

            public void setShort_url(String short_url) {
                this.short_url = short_url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWe_app_info(Object we_app_info) {
                this.we_app_info = we_app_info;
            }

            public void setWe_app_web_view_short_url(String we_app_web_view_short_url) {
                this.we_app_web_view_short_url = we_app_web_view_short_url;
            }

            public void setWe_app_web_view_url(String we_app_web_view_url) {
                this.we_app_web_view_url = we_app_web_view_url;
            }

        }
    }
}
