/*
 * Serializable holder pairing a name String with an int image value. The only constructor takes
 * both, so there is no no-arg constructor, and the public fields can be written without the
 * setters.
 */
package app.model;

import java.io.Serializable;

public class CatalogBean implements Serializable {
    public String catalogName;
    /**
     * This is a plain int that the class never resolves or checks, so any value, 0 included, is
     * stored as given.
     */
    public int catalogImage;

    public CatalogBean(String catalogName, int catalogImage) {
        this.catalogName = catalogName;
        this.catalogImage = catalogImage;
    }

    public int getCatalogImage() {
        return catalogImage;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogImage(int catalogImage) {
        this.catalogImage = catalogImage;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
