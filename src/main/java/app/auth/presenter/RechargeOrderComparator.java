/*
 * Sorts RechargeOrder lists newest first with an id tie-break, and keeps no state.
 */
package app.auth.presenter;

import java.util.Comparator;

import app.model.RechargeOrder;

/**
 * Orders the 充值订单 newest first (create_time, seconds), the higher id first on the same second.
 * The owner the presenter passes (its callback) is not needed for the order.
 */
public class RechargeOrderComparator implements Comparator<RechargeOrder> {
    public RechargeOrderComparator(Object owner) {
    }

    @Override
    public int compare(RechargeOrder a, RechargeOrder b) {
        // Swapping a and b reverses the natural order; Integer.compare avoids the overflow of
        // subtracting two large ints.
        int c = Integer.compare(b.getCreate_time(), a.getCreate_time());
        return c != 0 ? c : Integer.compare(b.getId(), a.getId());
    }
}
