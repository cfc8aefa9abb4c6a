package billing;

import java.util.List;

/**
 * What the app keeps of one purchase.
 */
public final class PurchaseInfo {
    public String token;
    public long purchaseTime;
    public List<String> products;
    public String orderId;
}
