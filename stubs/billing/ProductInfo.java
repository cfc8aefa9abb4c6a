// Stand-in for Play Billing's product details (ProductDetails, renamed): id, type ("inapp" or "subs"), offers and the raw JSON.
package billing;

import org.json.JSONObject;

import java.util.ArrayList;

public class ProductInfo {
    public final String productId;
    public final String productType;
    public final JSONObject json;
    public PriceInfo oneTimeOffer;
    public ArrayList<SubscriptionOffer> subscriptionOffers;

    public ProductInfo(String productId, String productType, JSONObject json) {
        this.productId = productId;
        this.productType = productType;
        this.json = json;
    }

    public PriceInfo getOneTimeOffer() {
        return oneTimeOffer;
    }
}
