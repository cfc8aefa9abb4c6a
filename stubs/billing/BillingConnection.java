// Stand-in for the Play Billing client (com.android.billingclient BillingClient, renamed): it answers unpaid. Product details are empty unless a test's own call adds some to `products`; a purchase flow ends without a purchase.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingConnection {
    /** What the store offers; empty unless a test's own call adds a product. */
    public static final List<ProductInfo> products = new ArrayList<>();

    private boolean ready;

    public BillingConnection(Context context) {
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(Runnable onReady) {
        ready = true;
        new Handler(Looper.getMainLooper()).post(onReady);
    }

    /** Answers on the main thread with the offered products of that id (none by default). */
    public void queryProductDetails(String productId, products.PriceListener listener) {
        final List<ProductInfo> found = new ArrayList<>();
        for (ProductInfo product : products) {
            if (product.productId.equals(productId)) {
                found.add(product);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onProductDetailsResponse(found));
    }

    /** There is no store screen here: the flow is reported as cancelled by the user (code 1), so nothing is bought. */
    public BillingOutcome launchFlow(Activity activity, FlowParams params) {
        return new BillingOutcome(1);
    }
}
