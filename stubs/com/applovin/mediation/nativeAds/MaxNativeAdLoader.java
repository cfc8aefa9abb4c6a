// Stand-in for AppLovin's native ad loader (com.applovin.mediation.nativeAds.MaxNativeAdLoader): reports a served ad or no fill to its listener and renders the ad's texts into a view.
package com.applovin.mediation.nativeAds;

import android.view.View;
import android.widget.TextView;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            MaxNativeAdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            if (AppLovinSdk.hasFill(adUnitId)) {
                MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.NATIVE);
                ad.nativeAd = new MaxNativeAd();
                // The title is the ad unit id here, not a served creative's text.
                ad.nativeAd.title = adUnitId;
                l.onNativeAdLoaded(null, ad);
            } else {
                l.onNativeAdLoadFailed(adUnitId, new MaxErrorImpl(204, "No Fill"));
            }
        });
    }

    /**
     * Only the title, body and button text are set here, while the SDK also fills the icon, media
     * and options views.
     */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAd nativeAd = ad == null ? null : ad.getNativeAd();
        if (view == null || nativeAd == null) {
            return false;
        }
        setText(view.getTitleTextView(), nativeAd.getTitle());
        setText(view.getBodyTextView(), nativeAd.getBody());
        View button = view.getCallToActionButton();
        if (button instanceof TextView) {
            setText((TextView) button, nativeAd.getCallToAction());
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        return true;
    }

    private static void setText(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    /** Reports a click on the given ad, as a user's tap would. */
    public void click(MaxAd ad) {
        if (!destroyed && listener != null) {
            listener.onNativeAdClicked(ad);
        }
    }

    /**
     * Does nothing here, while the SDK releases the given ad's resources.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
