package presenters;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import app.ads.AppGlobals;
import app.ads4.AdUnit;
import app.ui.AppOpenSlot;
import com.example.myapplication.SplashActivity;
import compat.AdUnitCallback;

/**
 * Reports one full-screen load to its AdUnit: the interstitial's MAX callbacks (target AdUnit)
 * and, for an app-open load (target AppOpenSlot), its failure.
 */
public final class Presenter implements MaxAdListener {
    public final Object target;
    /**
     * The interstitial listener whose ad is loading (callbacks.Listener), set by it.
     */
    public callbacks.Listener source;

    public Presenter(Object target) {
        this.target = target;
    }

    /**
     * The AdUnit this load belongs to, or null once an app-open slot was unlinked.
     */
    public final AdUnit unit() {
        if (this.target instanceof AdUnit) {
            return (AdUnit) this.target;
        }
        AppOpenSlot slot = (AppOpenSlot) this.target;
        if (slot.owner == null || slot.owner.secondary == null) {
            return null;
        }
        return (AdUnit) ((AdUnitCallback) slot.owner.secondary).unit;
    }

    /**
     * The load failed: the unit goes on with its next id.
     */
    public final void onLoadFailed() {
        AdUnit unit = unit();
        if (unit != null && !unit.destroyed) {
            unit.loadNext();
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        AdUnit unit = unit();
        if (unit == null || unit.destroyed) {
            return;
        }
        AdEventTracker.getInstance().trackLoaded(unit.placement, unit.currentId);
        unit.interstitial = this.source;
        unit.loadTime = System.currentTimeMillis();
        AppGlobals.INSTANCE.cancel(unit.timeoutTask);
        // A splash that is waiting goes on sooner now that an ad is ready.
        if (unit.waitingScreen instanceof SplashActivity) {
            ((SplashActivity) unit.waitingScreen).onSplashAdLoaded();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        AdUnit unit = unit();
        if (unit != null) {
            AdEventTracker.getInstance().trackFailure(error.getCode(), unit.placement, unit.currentId);
        }
        onLoadFailed();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        AdUnit unit = unit();
        if (unit != null) {
            unit.adapter.onAdShown();
            AdEventTracker.getInstance().trackImpression(unit.placement, unit.currentId);
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        onAdHidden(ad);
    }

    /**
     * The shown ad is done: the placement may load again and this unit is used up.
     */
    @Override
    public final void onAdHidden(MaxAd ad) {
        AdUnit unit = unit();
        if (unit != null) {
            unit.adapter.resetLoading();
            unit.destroy();
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        AdUnit unit = unit();
        if (unit != null) {
            AdEventTracker.getInstance().trackClick(unit.placement, unit.currentId);
        }
        AdDailyLimit.incrementDailyCount();
    }
}
