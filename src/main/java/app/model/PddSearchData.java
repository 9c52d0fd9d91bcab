/*
 * Holder of the GoodsBean list, reached through CatalogHeader.getData().
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of PDD goods.
 */
public class PddSearchData implements Serializable {
    public List<GoodsBean> list;

    public List<GoodsBean> getList() {
        return list;
    }
}
