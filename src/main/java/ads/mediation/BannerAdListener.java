/*
 * Relays MAX banner callbacks to the owning BannerAdSlot. A click is tracked and counted toward
 * the daily limit, and the click that reaches the limit tears the banner down. A display is
 * tracked as an impression. A load attaches a revenue listener, marks the slot loaded and notifies
 * its CacheStore. A load failure destroys the view and moves the slot on to its next unit id. The
 * hidden, expanded, collapsed and display-failed callbacks do nothing.
 */
package ads.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import app.ads.tracking.AdCallbackHandler;
import app.ads2.NativeBannerAdHolder;
import app.shared.CacheStore;
import ads.banner.AdController;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final BannerAdSlot owner;


    public BannerAdListener(BannerAdSlot owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        BannerAdSlot slot = owner;

        CacheStore store = slot.listener;
        if(store != null) {
            AdController controller = (AdController)store.target;
            controller.getClass();
        }

        AdEventTracker.getInstance().trackClick(slot.adUnitKey, slot.currentUnitId);
        // The count is raised before the check, so the click that reaches the limit removes the
        // banner at once rather than on the next click.
        AdDailyLimit.incrementDailyCount();

        if(AdDailyLimit.isDailyLimitReached()) {
            // The container is taken from the MAX view when there is one, and otherwise from the
            // native holder's loader view.
            View view = slot.adView;
            ViewParent parent = null;
            if (view != null) {
                parent = view.getParent();
            } else {
                NativeBannerAdHolder nativeHolder = slot.nativeBannerHolder;
                if(nativeHolder != null) {
                    View nativeView = nativeHolder.adLoader.adView;
                    if (nativeView != null) {
                        parent = nativeView.getParent();
                    }
                }
            }

            // A null parent fails instanceof and is skipped. removeAllViews clears every child of
            // the container, not only the ad view.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }

            MaxAdView adView = slot.adView;
            if (adView != null) {
                adView.destroy();
                slot.adView = null;
            }

            slot.releaseCurrent();
            // With context null, any later loadBannerAd on this slot returns at once.
            slot.context = null;
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        AdEventTracker.getInstance().trackImpression(this.owner.adUnitKey, this.owner.currentUnitId);
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        BannerAdSlot slot = this.owner;
        // adView here is the view that loadBannerAd assigned before calling loadAd.
        slot.adView.setRevenueListener(new AdCallbackHandler(17));
        AdEventTracker.getInstance().trackLoaded(this.owner.adUnitKey, this.owner.currentUnitId);
        // loaded is set before the CacheStore is notified, so the notified code sees the slot as
        // loaded.
        this.owner.loaded = true;
        CacheStore store = slot.listener;
        if(store != null) {
            store.notifyLoaded();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        AdEventTracker.getInstance().trackFailure(error.getCode(), this.owner.adUnitKey, this.owner.currentUnitId);
        BannerAdSlot slot = this.owner;
        if(slot.adView != null) {
            // The failed view is destroyed and dropped so the next unit id gets a fresh MaxAdView.
            slot.adView.destroy();
            slot.adView = null;
        }

        slot.loaded = false;
        error.getCode();
        // On an empty queue, loadNextUnit tears down the controller's slot instead of loading.
        slot.loadNextUnit();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
