package premium;

import app.prefs.PreferencesProvider;

/**
 * The bought-Pro flag. Only BillingManager.dispatchChange writes it, from a purchase result.
 */
public final class FeatureFlags {
    public static final String KEY_VIP = "_vip";

    public static boolean isVip() {
        return PreferencesProvider.getPreferences().getBoolean(KEY_VIP, false);
    }
}
