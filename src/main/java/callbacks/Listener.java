package callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * The MAX listener set on a full-screen ad: it keeps the ad and hands every callback to listener.
 * Kind 19 is an interstitial (listener a presenters.Presenter), kind 17 an app-open ad.
 */
public final class Listener implements MaxAdListener, w5.l1_2 {
    public final int kind;
    public final MaxAdListener listener;
    public final Object ad;
    /**
     * What else is attached to this ad while it is shown.
     */
    public Object displayHandler;

    public Listener(int kind, MaxAdListener listener, Object ad) {
        this.kind = kind;
        this.listener = listener;
        this.ad = ad;
        if (listener instanceof presenters.Presenter) {
            ((presenters.Presenter) listener).source = this;
        } else if (listener instanceof androidx.lifecycle.a0_2) {
            ((androidx.lifecycle.a0_2) listener).source = this;
        }
    }

    /**
     * A billing result pair (kind 29); plain, never reached.
     */
    public Listener(int kind, Object first, Object second) {
        this(kind, (MaxAdListener) null, second);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        this.listener.onAdLoaded(maxAd);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        this.listener.onAdLoadFailed(adUnitId, error);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        this.listener.onAdDisplayed(maxAd);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        this.listener.onAdDisplayFailed(maxAd, error);
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        this.listener.onAdHidden(maxAd);
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        this.listener.onAdClicked(maxAd);
    }
}
