// Stand-in for AppLovin's banner/MREC view (com.applovin.mediation.ads.MaxAdView): an empty view that reports load, click and failure to its listener.
package com.applovin.mediation.ads;

import android.widget.FrameLayout;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private boolean destroyed;

    public MaxAdView(String adUnitId) {
        this(adUnitId, MaxAdFormat.BANNER);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format) {
        super(AppLovinSdk.applicationContext());
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /**
     * The configuration is ignored here, while the SDK applies its adaptive type and width to the
     * banner's size.
     */
    public MaxAdView(String adUnitId, MaxAdFormat format, MaxAdViewConfiguration configuration) {
        this(adUnitId, format);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            MaxAdViewAdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            // Fill is decided by AppLovinSdk.hasFill here, not by an ad request as in the SDK.
            if (AppLovinSdk.hasFill(adUnitId)) {
                loadedAd = new MaxAd(adUnitId, format);
                l.onAdLoaded(loadedAd);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(loadedAd);
                }
            } else {
                l.onAdLoadFailed(adUnitId, new MaxErrorImpl(204, "No Fill"));
            }
        });
    }

    /** Reports a click on the loaded ad, as a user's tap would. */
    public void click() {
        if (loadedAd != null && listener != null) {
            listener.onAdClicked(loadedAd);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        loadedAd = null;
    }
}
