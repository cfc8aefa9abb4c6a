package billing;

/**
 * The store connection: first = the billing client, second = the open flow's
 * store.PurchaseListener, callback = where purchase updates go (app.shared.PurchaseCallback).
 * Kind 28 is a plain holder of a product (first) and its offer token (second).
 */
public final class Listener {
    public final int kind;
    public Object first;
    public Object second;
    public Object callback;

    public Listener(int kind, boolean unused) {
        this.kind = kind;
    }

    public final boolean isReady() {
        return this.first instanceof BillingConnection && ((BillingConnection) this.first).isReady();
    }
}
