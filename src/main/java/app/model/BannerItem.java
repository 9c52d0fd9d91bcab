/*
 * Serializable banner bean. Callers filter by type and build the image URL from app_url plus
 * img_url.
 */
package app.model;

import java.io.Serializable;

/**
 * A banner of getAppBannerByAppid: type 1 is the home carousel; img_url is relative to app_url.
 */
public class BannerItem implements Serializable {

    /**
     * Any value other than 1 is not a home carousel banner.
     */
    public int type;
    public String img_url;
    public String redirect_url;

    public int getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }
}
