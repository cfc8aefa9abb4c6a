package pricing;

import java.util.List;

/**
 * Gets the store's product details once they are known, to show the price.
 */
public interface PriceListener {
    void onPriceLoaded(List list);
}
