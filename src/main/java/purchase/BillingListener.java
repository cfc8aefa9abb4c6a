package purchase;

/**
 * A screen that stays registered with BillingManager while it is open.
 */
public interface BillingListener {
}
