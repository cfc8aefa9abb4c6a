/*
 * Receives a product price list and, when it holds exactly one product with a one-time offer,
 * stores that offer's price on the BillingManager and in preferences under "_price".
 */
package purchase;

import app.banner.AppContextWrapper;

import app.ui2.AppUtils;

import billing.PriceInfo;
import billing.ProductInfo;

import java.util.List;

import pricing.PriceListener;

public final class PriceCallback implements PriceListener {
    public final BillingManager manager;

    public PriceCallback(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public void onPriceLoaded(List list) {
        PriceInfo priceInfo;
        // A null, empty or multi-item list, a null item or a missing offer leaves both the stored
        // price and the preference unchanged.
        if (list != null && list.size() == 1) {
            ProductInfo item = (ProductInfo) list.get(0);
            if (item == null || (priceInfo = item.getOneTimeOffer()) == null) {
                return;
            }
            BillingManager billingManager = this.manager;
            String price = priceInfo.price;
            billingManager.price = price;
            AppUtils.getPreferences(AppContextWrapper.instance).edit().putString("_price", price).apply();
        }
    }
}
