/*
 * Multi-type list entry; getItemType returns itemType, which picks the cell layout according to
 * the type table.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of GasDetailsAdapter: types 1/3/5 are titles, 2 an oil type, 4 a grade, 6 a gun.
 */
public class GasDetailsItem implements MultiItemEntity {

    public int itemType;
    public int oilType;
    public String oilName;
    /**
     * Marks the selected cell. With no constructor or setters, all four fields are set directly.
     */
    public boolean tag;

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getOilType() {
        return oilType;
    }

    public String getOilName() {
        return oilName;
    }

    public boolean isTag() {
        return tag;
    }
}
