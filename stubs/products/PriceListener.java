// Stand-in for Play Billing's product details callback (ProductDetailsResponseListener, renamed).
package products;

import java.util.List;

public interface PriceListener {
    void onProductDetailsResponse(List list);
}
