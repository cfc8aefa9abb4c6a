package store;

import purchase.PurchaseFlow;
import updates.PurchaseUpdate;

/**
 * Waits for the store's answer to the open purchase flow.
 */
public final class PurchaseListener {
    public final PurchaseFlow flow;

    public PurchaseListener(PurchaseFlow flow) {
        this.flow = flow;
    }

    /**
     * The store's answer ends the flow: bought only when it names a purchase.
     */
    public final void deliver(PurchaseUpdate update) {
        if (this.flow.state.active && this.flow.billing != null) {
            PurchaseFlow.finish(this.flow, update != null && !update.purchases.isEmpty());
        }
    }
}
