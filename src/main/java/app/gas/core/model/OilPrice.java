/*
 * Prices are kept as strings, so callers must parse them before any arithmetic; setSelected is the
 * only setter.
 */
package app.gas.core.model;

import app.model.GunItem;

import java.io.Serializable;
import java.util.List;

/**
 * A grade's prices at one station and its guns. oilType: 1 汽油, 2 柴油, 3 天然气; selected marks
 * the grade picked in the details grid.
 */
public class OilPrice implements Serializable {

    public int oilType;
    public String oilName;
    public String priceOfficial;
    public String priceYfq;
    public String priceGun;
    /**
     * Serializing an OilPrice also writes this list, so each GunItem must be serializable too.
     */
    public List<GunItem> gunNos;
    /**
     * Defaults to false, so no grade is picked until setSelected(true) is called.
     */
    public boolean selected;

    public int getOilType() {
        return oilType;
    }

    public String getOilName() {
        return oilName;
    }

    public String getPriceOfficial() {
        return priceOfficial;
    }

    public String getPriceYfq() {
        return priceYfq;
    }

    public String getPriceGun() {
        return priceGun;
    }

    public List<GunItem> getGunNos() {
        return gunNos;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
