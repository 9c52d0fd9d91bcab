/*
 * Sorts OrderItem lists newest first with an id tie-break, and keeps no state.
 */
package app.auth.presenter;

import java.util.Comparator;

import app.model.OrderItem;

/**
 * Orders the 加油订单 newest first (create_time, seconds), the higher id first on the same second.
 * The owner the presenter passes (its callback) is not needed for the order.
 */
public class GasOrderComparator implements Comparator<OrderItem> {
    public GasOrderComparator(Object owner) {
    }

    @Override
    public int compare(OrderItem a, OrderItem b) {
        // b comes before a in each compare to reverse the order; Integer.compare avoids the
        // overflow a plain subtraction could hit.
        int c = Integer.compare(b.getCreate_time(), a.getCreate_time());
        return c != 0 ? c : Integer.compare(b.getId(), a.getId());
    }
}
