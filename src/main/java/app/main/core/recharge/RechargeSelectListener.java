/*
 * Selection listener handed to RechargeAdapter. It holds the recharge fragment and declares no
 * methods of its own.
 */
package app.main.core.recharge;

import com.dortezo.fulloil.recharge.RechargeAdapter;
import com.dortezo.fulloil.recharge.RechargeFragment;

/**
 * Gives RechargeAdapter the fragment whose selectedPosition it highlights.
 */
public class RechargeSelectListener implements RechargeAdapter.OnItemSelectListener {
    /**
     * Public, so code holding the listener can reach the fragment.
     */
    public RechargeFragment fragment;

    public RechargeSelectListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }
}
