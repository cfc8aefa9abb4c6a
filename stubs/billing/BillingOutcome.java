// Stand-in for Play Billing's result (BillingResult, renamed): the response code, 0 = OK.
package billing;

public class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }
}
