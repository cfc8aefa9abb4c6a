// Stand-in for Play Billing's subscription offer (renamed): offer token and pricing phases.
package billing;

public class SubscriptionOffer {
    public final String offerToken;
    public final pricing.PhaseList pricingPhases;

    public SubscriptionOffer(String offerToken, pricing.PhaseList pricingPhases) {
        this.offerToken = offerToken;
        this.pricingPhases = pricingPhases;
    }
}
