// Part of the AppLovin MAX stand-in: what the interstitial, rewarded and app-open stand-ins share. A loaded ad, once shown, reports display, revenue, (reward) and hide, as a fully watched ad.
package com.applovin.mediation.ads;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd {
    final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            MaxAdListener l = listener;
            // Without a listener nothing is loaded here, while the SDK loads the ad anyway.
            if (l == null) {
                return;
            }
            if (AppLovinSdk.hasFill(adUnitId)) {
                loadedAd = new MaxAd(adUnitId, format);
                l.onAdLoaded(loadedAd);
            } else {
                loadedAd = null;
                l.onAdLoadFailed(adUnitId, new MaxErrorImpl(204, "No Fill"));
            }
        });
    }

    void show() {
        final MaxAd ad = loadedAd;
        final MaxAdListener l = listener;
        loadedAd = null;
        if (l == null) {
            return;
        }
        // Display, revenue, reward and hide all fire in one posted task here, with none of the
        // wait for a user watching that the SDK has.
        AppLovinSdk.post(() -> {
            if (ad == null) {
                l.onAdDisplayFailed(null, new MaxErrorImpl(-24, "Ad not ready"));
                return;
            }
            l.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (l instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) l).onUserRewarded(ad, new MaxReward("", 1));
            }
            l.onAdHidden(ad);
        });
    }
}
