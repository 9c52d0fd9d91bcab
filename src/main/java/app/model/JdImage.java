/*
 * Element of Product.ImageInfo.imageList; url is the picture address.
 */
package app.model;

import java.io.Serializable;

/**
 * One picture of a JD goods item.
 */
public class JdImage implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }
}
