/*
 * Owns one native ad placement for an AdUnitConfig. loadAd creates a NativeAdRequest that reports
 * back through this holder's NativeAdCallback methods. Those methods record the view and state,
 * then forward to an optional delegate. destroy tears down the request, its loader and any banner
 * controller in amazonSlot, and can detach the shown view. adReady is true only between a
 * successful load and the next destroy or loadAd.
 */
package ads.mediation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ads.AppGlobals;
import app.ads2.BannerAdController;
import app.dispatch.TaskDispatcher;
import screen.mirroring.screenmirroring.R;

public final class NativeAdHolder implements NativeAdCallback {
    public boolean adReady;

    /**
     * Outer listener. destroy clears it, while loadAd restores it after its internal destroy.
     */
    public NativeAdCallback delegate;
    /**
     * Last view delivered by onAdLoaded. destroy detaches it from its parent but does not clear
     * this field.
     */
    public View adView;

    public final AdUnitConfig config;

    public final int layoutId;

    public final boolean mediumRectangle;

    public NativeAdRequest nativeRequest;

    public NativeAdHolder(AdUnitConfig config, boolean mediumRectangle, int layoutId) {
        this.config = config;
        this.mediumRectangle = mediumRectangle;
        this.layoutId = layoutId;
    }

    /**
     * loadAd passes false, so a view already on screen stays attached while the new request loads.
     */
    public final void destroy(boolean removeFromParent) {
        this.delegate = null;
        if(removeFromParent) {
            View view = this.adView;
            if (view != null && view.getParent() != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(view);
                }
            }
        }

        NativeAdRequest request = this.nativeRequest;
        if(request != null) {
            request.destroyNativeAd();
            // The controller is disabled and its listener removed before destroy, so no further
            // callbacks arrive from the old banner.
            BannerAdController controller = request.amazonSlot;
            if(controller != null) {
                controller.disabled = true;
                controller.registered = false;
                MaxAdView bannerView = (MaxAdView)controller.adView;
                if(bannerView != null) {
                    ((MaxAdView)controller.adView).setListener(null);
                    ((MaxAdView)controller.adView).destroy();
                    controller.adView = null;
                }
                request.amazonSlot = null;
            }
            // With context null, NativeAdEventHandler ignores any later load for this request.
            request.context = null;
            this.nativeRequest = null;
        }

        this.adReady = false;
    }

    public final void loadAd() {
        // Each call builds a new request with the full unit queue and starts from its first id. An
        // earlier request is destroyed first, and the delegate is kept for the new one.
        NativeAdCallback callback = this.delegate;
        destroy(false);
        this.delegate = callback;
        this.adReady = false;
        // The TaskDispatcher wrapping this holder becomes the request's callbackHolder.
        // NativeAdEventHandler destroys its payload when a click reaches the daily limit.
        NativeAdRequest request = new NativeAdRequest(this.config, AppGlobals.INSTANCE.application, this.layoutId,
                this.mediumRectangle, this, new TaskDispatcher(this, 1));
        this.nativeRequest = request;
        request.loadNextUnit();
    }
    @Override
    public final void onAdLoaded(View view) {
        this.adReady = true;
        this.adView = view;

        View icon = view.findViewById(R.id.admob_native_icon);
        // For MaxNativeAdView, icon visibility was already decided during loading. Other views
        // hide an icon that has neither a drawable nor a background.
        if(!(view instanceof MaxNativeAdView) && (icon instanceof ImageView)) {
            ImageView iconView = (ImageView)icon;
            // An icon with no drawable and no background is hidden. One that has either but was
            // left GONE is made visible again.
            if(iconView.getDrawable() == null && iconView.getBackground() == null) {
                iconView.setVisibility(View.GONE);
            } else {
                if(iconView.getVisibility() == View.GONE) {
                    iconView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The delegate is called only after adReady and adView are set, so it sees the holder as
        // loaded.
        NativeAdCallback callback = this.delegate;
        if(callback != null) {
            callback.onAdLoaded(view);
        }
    }

    @Override
    public final void onAdLoadFailed(int errorCode) {
        NativeAdCallback callback = this.delegate;
        if(callback != null) {
            callback.onAdLoadFailed(errorCode);
        }
    }

    @Override
    public final void onAdClicked() {
        NativeAdCallback callback = this.delegate;
        if(callback != null) {
            callback.onAdClicked();
        }
    }
}
