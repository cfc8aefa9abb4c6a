// Stand-in for Play Billing's product details parameters (ProductDetailsParams, renamed), built from a holder of product (first) and offer token (second).
package billing;

public class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(Listener holder) {
        this.product = (ProductInfo) holder.first;
        this.offerToken = (String) holder.second;
    }
}
