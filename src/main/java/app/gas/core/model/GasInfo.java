/*
 * Public fields with getters only; Java serialization also writes oilPriceList, so each OilPrice
 * travels with the station.
 */
package app.gas.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * One station of a gas/queryPriceByPhone answer.
 */
public class GasInfo implements Serializable {

    public String gasId;
    public String gasName;
    public List<OilPrice> oilPriceList;

    public String getGasId() {
        return gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public List<OilPrice> getOilPriceList() {
        return oilPriceList;
    }
}
