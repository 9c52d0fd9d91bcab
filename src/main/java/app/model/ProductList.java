/*
 * Holder of the Product list, reached through CatalogBanner.getData().
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of JD goods.
 */
public class ProductList implements Serializable {
    public List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
