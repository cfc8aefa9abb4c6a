package app.shared;

import purchase.BillingManager;
import updates.PurchaseUpdate;

/**
 * Receives the purchase updates of the store connection for BillingManager.
 */
public final class PurchaseCallback {
    public final BillingManager manager;

    public PurchaseCallback(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * A purchase in the update makes the user Pro.
     */
    public final void onPurchaseUpdate(PurchaseUpdate update) {
        if (update != null && !update.purchases.isEmpty()) {
            BillingManager.dispatchChange(this.manager, true);
        }
    }
}
