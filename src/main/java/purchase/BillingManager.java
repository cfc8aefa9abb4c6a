package purchase;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import ads.mediation.MultiCallback;
import app.banner.AppContextWrapper;
import app.prefs.PreferencesProvider;
import app.shared.PurchaseCallback;
import billing.BillingConnection;
import premium.FeatureFlags;
import store.PurchaseListener;

/**
 * The Pro purchase: the store connection, the price shown on the Pro page and the purchase flow.
 * Only a purchase the store names makes the user Pro.
 */
public final class BillingManager {
    /**
     * The Pro product's id in the store.
     */
    public static final String PRODUCT_ID = "YOUR_PRO_PRODUCT_ID";

    public static BillingManager instance;

    public String price;
    public final LinkedList<BillingListener> listeners = new LinkedList<>();
    /**
     * enabled: a purchase flow is open; shown: the last flow has ended.
     */
    public final FlagPair flags = new FlagPair();
    public billing.Listener listener;

    /**
     * Connects to the store on first use and asks it for the price.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            BillingManager manager = new BillingManager();
            instance = manager;
            BillingConnection client = new BillingConnection(AppContextWrapper.instance);
            billing.Listener connection = new billing.Listener(0, false);
            connection.first = client;
            connection.callback = new PurchaseCallback(manager);
            manager.listener = connection;
            PriceCallback priceCallback = new PriceCallback(manager);
            client.startConnection(() -> client.queryProductDetails(PRODUCT_ID, priceCallback::onPriceLoaded));
        }
        return instance;
    }

    /**
     * Opens a purchase flow for the Pro product; the store's answer goes to
     * MultiCallback.onProductDetailsResponse, which launches the store's screen.
     */
    public final void startPurchase(Activity activity) {
        billing.Listener connection = this.listener;
        connection.second = new PurchaseListener(new PurchaseFlow(this));
        this.flags.enabled = true;
        this.flags.shown = false;
        ((BillingConnection) connection.first).queryProductDetails(PRODUCT_ID, new MultiCallback(2, connection, new WeakReference<>(activity)));
    }

    /**
     * Ends the open flow; a purchase makes the user Pro, anything else changes nothing.
     */
    public static void dispatchChange(BillingManager manager, boolean purchased) {
        manager.flags.enabled = false;
        manager.flags.shown = true;
        if (purchased) {
            PreferencesProvider.getPreferences().edit().putBoolean(FeatureFlags.KEY_VIP, true).apply();
        }
    }
}
