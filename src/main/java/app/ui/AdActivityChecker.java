/*
 * Identifies ad-showing activities and checks whether an app-open ad is ready to show. Readiness
 * is taken first from AdManager's cached slot and then from the current ad of SplashAdAdapter's
 * alternate instance.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.open.AppOpenAdActivity;

import app.dispatch2.MultiHandler;
import manager.AdManager;
import app.ads4.AdUnit;
import app.ads4.SplashAdAdapter;
import app.ui2.ActivityTracker;

public final class AdActivityChecker implements ActionTarget {
    public static final AdActivityChecker INSTANCE = new AdActivityChecker();
    public final ActivityTracker helper = new ActivityTracker();

    /**
     * Matches the activity's class name against a fixed list of ad SDK package prefixes, and also
     * accepts the app-open ad activity type itself. Any other class returns false.
     */
    public static boolean isAdActivity(Activity activity) {
        if (activity instanceof AppOpenAdActivity) {
            return true;
        }
        String name = activity.getClass().getName();
        if (name.startsWith("com.google.android.gms.ads")) {
            return true;
        }
        if (name.startsWith("com.facebook.ads")) {
            return true;
        }
        if (name.startsWith("com.bytedance.sdk.openadsdk")) {
            return true;
        }
        if (name.startsWith("com.applovin.adview")) {
            return true;
        }
        if (name.startsWith("com.inmobi.ads")) {
            return true;
        }
        if (name.startsWith("com.unity3d.ads")) {
            return true;
        }
        return name.startsWith("com.vungle.ads");
    }

    /**
     * Returns true when the cached app-open slot is loaded. Otherwise the splash ad must be ready
     * and unexpired, carry no interstitial, and have a loaded primary app-open slot. For example,
     * a ready splash ad with an interstitial set returns false even if its app-open slot is
     * loaded.
     */
    public final boolean hasLoadedAd() {
        AdManager adManager = AdManager.getInstance();
        AppOpenSlot cachedAd = (AppOpenSlot) adManager.cachedAd;
        AppOpenSlot loadedAd = cachedAd != null && cachedAd.isLoaded() ? cachedAd : null;
        if (loadedAd == null) {
            SplashAdAdapter splashAdapter = SplashAdAdapter.getAltInstance();
            AdUnit current = (AdUnit) splashAdapter.currentAd;
            AdUnit splashAd = current != null && current.isReady() && !current.isExpired() ? current : null;
            boolean found = false;
            if (splashAd != null && splashAd.interstitial == null) {
                MultiHandler appOpen = splashAd.appOpenHolder;
                if (appOpen != null) {
                    AppOpenSlot appOpenAd = (AppOpenSlot) appOpen.primary;
                    if (appOpenAd != null && appOpenAd.isLoaded()) {
                        found = true;
                    }
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onAction() {
    }
}
