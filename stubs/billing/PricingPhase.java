// Stand-in for Play Billing's pricing phase (renamed): price in micros and recurrence mode.
package billing;

public class PricingPhase {
    public final long price;
    public final int recurrence;

    public PricingPhase(long price, int recurrence) {
        this.price = price;
        this.recurrence = recurrence;
    }
}
