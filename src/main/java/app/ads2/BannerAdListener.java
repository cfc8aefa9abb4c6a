/*
 * Receives ad-view load, display and click events for one BannerAdController and forwards them to
 * AdEventTracker, tagged with the controller's placement (slot) and ad unit (storage). The
 * controller's registered flag marks that a first ad has loaded. Before that, a load failure tears
 * the view down and reports failure through the LoadCallback, and the first success hands the view
 * to the waiting NativeAdRequest. Once the controller is disabled, every callback is ignored.
 */
package app.ads2;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import callbacks.LoadCallback;
import ads.mediation.NativeAdHolder;
import ads.mediation.NativeAdRequest;
import app.ads.tracking.AdCallbackHandler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import screen.mirroring.screenmirroring.R;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final BannerAdController holder;
    public final LoadCallback callback;

    public BannerAdListener(BannerAdController bannerAdController, LoadCallback loadCallback) {
        this.holder = bannerAdController;
        this.callback = loadCallback;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        if (this.holder.disabled) {
            return;
        }
        AdEventTracker.getInstance().trackClick((String) this.holder.slot, (String) this.holder.storage);
        // Clicks count toward the daily limit that loadAd checks before it requests an ad.
        AdDailyLimit.incrementDailyCount();
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        if (this.holder.disabled) {
            return;
        }
        AdEventTracker.getInstance().trackImpression((String) this.holder.slot, (String) this.holder.storage);
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (this.holder.disabled) {
            return;
        }
        AdEventTracker.getInstance().trackFailure(maxError.getCode(), (String) this.holder.slot, (String) this.holder.storage);
        // After a successful first load, later failures are only tracked and the view is kept.
        if (!this.holder.registered) {
            // Setting disabled turns any further loadAd call and every later callback on this
            // controller into a no-op.
            this.holder.disabled = true;
            this.holder.registered = false;
            if (this.holder.adView != null) {
                ((MaxAdView)this.holder.adView).setListener(null);
                ((MaxAdView)this.holder.adView).destroy();
                this.holder.adView = null;
            }
            this.callback.onFailed();
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        if (this.holder.disabled) {
            return;
        }
        ((MaxAdView)this.holder.adView).setRevenueListener(new AdCallbackHandler(17));
        AdEventTracker.getInstance().trackLoaded((String) this.holder.slot, (String) this.holder.storage);
        // Only the first load delivers the view; later loads of the same view are only tracked.
        if (!this.holder.registered) {
            this.holder.registered = true;
            ((MaxAdView)this.holder.adView).setTag(R.id.tagID_banner_ad_flag, Boolean.TRUE);
            NativeAdRequest request = this.callback.target;
            // If the request has no context, the view is loaded and tagged but handed to no one.
            if (request.context != null) {
                request.amazonSlot = this.holder;
                // registered was just set to true, so this is null only if adView is null. In that
                // case the request gets error 2457.
                MaxAdView adView = this.holder.registered ? (MaxAdView) this.holder.adView : null;
                if (adView == null) {
                    request.errorCode = 2457;
                    request.loadNextUnit();
                    return;
                }
                NativeAdHolder adHolder = request.listener;
                // When adHolder is null, amazonSlot is still assigned but nothing is displayed.
                if (adHolder != null) {
                    adHolder.onAdLoaded(adView);
                }
            }
        }
    }
}
