// Stand-in for Play Billing's one-time purchase offer (renamed): formatted price and offer token.
package billing;

public class PriceInfo {
    public final String price;
    public final String offerToken;

    public PriceInfo(String price, String offerToken) {
        this.price = price;
        this.offerToken = offerToken;
    }
}
