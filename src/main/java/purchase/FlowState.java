package purchase;

/**
 * Whether a purchase flow is still open.
 */
public final class FlowState {
    public boolean active;
}
