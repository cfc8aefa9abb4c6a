package purchase;

/**
 * One purchase the user started; it ends once, bought or not.
 */
public final class PurchaseFlow {
    public final FlowState state = new FlowState();
    public BillingManager billing;

    public PurchaseFlow(BillingManager billing) {
        this.billing = billing;
        this.state.active = true;
    }

    public static void finish(PurchaseFlow flow, boolean purchased) {
        flow.state.active = false;
        BillingManager.dispatchChange(flow.billing, purchased);
        flow.billing = null;
    }
}
