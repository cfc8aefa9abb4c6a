// Stand-in for AppLovin's interstitial (com.applovin.mediation.ads.MaxInterstitialAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored here, while the SDK presents the ad in it.
     */
    public void showAd(Activity activity) {
        show();
    }
}
