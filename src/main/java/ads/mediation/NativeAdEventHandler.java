/*
 * Serves MAX native-ad callbacks for one of two owners, chosen by kind. For a NativeAdRequest, a
 * loaded ad is rendered into a MaxNativeAdView built from the request's layout and passed to its
 * NativeAdHolder. A failure destroys the loader and moves the request to its next unit id. For an
 * AppOpenAdHolder, a loaded ad is stored and its MultiHandler is told, while a failure releases
 * the holder and reports the code. A click is tracked and counted toward the daily limit in both
 * cases.
 */
package ads.mediation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.open.AppOpenAdActivity;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import ads.max.AdEventListener;
import app.ads.tracking.AdCallbackHandler;
import app.dispatch.TaskDispatcher;
import app.dispatch2.MultiHandler;
import app.ui.AppOpenAdHolder;
import screen.mirroring.screenmirroring.R;

// kind 0 targets a NativeAdRequest, any other kind an AppOpenAdHolder
public final class NativeAdEventHandler extends MaxNativeAdListener {

    public final Object target;

    public final int kind;


    public NativeAdEventHandler(Object impl, int kind) {
        this.kind = kind;
        this.target = impl;
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        // kind is fixed at construction, and the cast in each branch relies on target being of the
        // matching type.
        switch (kind) {
            case 0:
                NativeAdRequest request = (NativeAdRequest) this.target;
                AdEventTracker.getInstance().trackClick(request.adUnitKey, request.currentUnitId);
                NativeAdHolder holder = request.listener;
                if (holder != null) {
                    holder.onAdClicked();
                }
                // The count is raised before the check, so the click that reaches the limit
                // destroys the NativeAdHolder carried in callbackHolder and detaches its view.
                AdDailyLimit.incrementDailyCount();
                if (AdDailyLimit.isDailyLimitReached()) {
                    TaskDispatcher dispatcher = request.callbackHolder;
                    if (dispatcher != null) {
                        ((NativeAdHolder) dispatcher.payload).destroy(true);
                    }
                }
                break;
            default:
                // This branch also counts the click, but destroys nothing when the limit is
                // reached.
                AppOpenAdHolder appOpenHolder = (AppOpenAdHolder) this.target;
                AdEventTracker.getInstance().trackClick(appOpenHolder.adUnitKey, appOpenHolder.currentUnitId);
                TaskDispatcher activityHolder = appOpenHolder.dispatcher;
                if (activityHolder != null) {
                    ((AppOpenAdActivity) activityHolder.payload).clicked = true;
                }
                AdDailyLimit.incrementDailyCount();
                AdEventListener listener = appOpenHolder.eventListener;
                if (listener != null) {
                    listener.onAdClicked();
                }
                break;
        }
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        switch (kind) {
            case 0:
                NativeAdRequest request = (NativeAdRequest) this.target;
                MaxNativeAdLoader loader = request.nativeLoader;
                if (loader != null) {
                    // A fresh revenue listener is attached each time an ad loads on this loader.
                    loader.setRevenueListener(new AdCallbackHandler(17));
                }

                AdEventTracker.getInstance().trackLoaded(request.adUnitKey, request.currentUnitId);
                // The load is tracked before this check. A request already torn down, with context
                // null, ignores the ad and never stores it.
                if (request.context == null) {
                    return;
                } else {
                    // The ad is stored first because render and the icon check below read
                    // request.loadedAd.
                    request.loadedAd = ad;
                    MaxNativeAdLoader currentLoader = request.nativeLoader;
                    MaxNativeAdView renderedView = null;
                    if ((currentLoader != null) && (ad != null)) {

                        // The binder inflates layoutId; the view ids below are looked up in that
                        // layout.
                        MaxNativeAdViewBinder viewBinder = new MaxNativeAdViewBinder.Builder(request.layoutId)
                                .setTitleTextViewId(R.id.admob_native_title)
                                .setBodyTextViewId(R.id.admob_native_desc)
                                .setIconImageViewId(R.id.admob_native_icon)
                                .setMediaContentViewGroupId(R.id.max_media_view_container)
                                .setOptionsContentViewGroupId(R.id.max_options_view)
                                .setCallToActionButtonId(R.id.max_native_btn)
                                .build();

                        // The view is built with the request's context, which is the application
                        // context passed in by NativeAdHolder.loadAd.
                        renderedView = new MaxNativeAdView(viewBinder, request.context);
                        request.nativeLoader.render(renderedView, request.loadedAd);

                        ImageView iconView = renderedView.getIconImageView();
                        if (iconView != null) {
                            MaxNativeAd nativeData = request.loadedAd.getNativeAd();
                            // The icon is shown only when the ad has a drawable or a non-empty
                            // URI.
                            int visibility = View.GONE;
                            if (nativeData != null) {
                                MaxNativeAd.MaxNativeAdImage icon = nativeData.getIcon();
                                if (icon != null) {
                                    // An icon with a drawable is shown. An icon with no drawable
                                    // and a null or empty URI stays GONE, as does a missing icon
                                    // or native ad.
                                    boolean hasIcon = (icon.getDrawable() != null) ||
                                            (icon.getUri() != null && !TextUtils.isEmpty(icon.getUri().toString()));
                                    if (hasIcon) visibility = View.VISIBLE;
                                }
                            }
                            iconView.setVisibility(visibility);
                        }
                    }

                    // renderedView stays null only when the loader or the ad was null. That case
                    // records its own error code and tries the next id.
                    if (renderedView != null) {
                        NativeAdHolder listener = request.listener;
                        if (listener != null) {
                            listener.onAdLoaded(renderedView);
                        }
                    } else {
                        request.errorCode = 2457;
                        request.loadNextUnit();
                    }
                }
                break;
            default:
                AppOpenAdHolder appOpenHolder = (AppOpenAdHolder) this.target;
                MaxNativeAdLoader appOpenLoader = appOpenHolder.nativeLoader;
                if (appOpenLoader != null) {
                    appOpenLoader.setRevenueListener(new AdCallbackHandler(17));
                }
                AdEventTracker.getInstance().trackLoaded(appOpenHolder.adUnitKey, appOpenHolder.currentUnitId);
                // A holder whose requestContext was cleared ignores the loaded ad.
                if (appOpenHolder.requestContext != null) {
                    appOpenHolder.loadedAd = ad;
                    MultiHandler handler = appOpenHolder.multiHandler;
                    if (handler != null) {
                        // No view is passed. The handler is expected to read the ad from
                        // appOpenHolder.loadedAd.
                        handler.onAdLoaded(null);
                    }
                }
                break;
        }
    }

    @Override
    public final void onNativeAdLoadFailed(String unitId, MaxError error) {
        switch (kind) {
            case 0:
                NativeAdRequest request = (NativeAdRequest) this.target;
                int code = error.getCode();
                AdEventTracker.getInstance().trackFailure(code, request.adUnitKey, request.currentUnitId);
                // The loader is destroyed before advancing, so the next id starts with no loader
                // or ad held.
                request.destroyNativeAd();
                // errorCode is overwritten on each failure, so the NativeAdHolder learns only the
                // last one. If ids a and b fail with X then Y, it receives Y.
                request.errorCode = code;
                request.loadNextUnit();
                break;
            default:
                AppOpenAdHolder appOpenHolder = (AppOpenAdHolder) this.target;
                AdEventTracker.getInstance().trackFailure(error.getCode(), appOpenHolder.adUnitKey, appOpenHolder.currentUnitId);
                appOpenHolder.release();

                int errorCode = error.getCode();
                MultiHandler handler = appOpenHolder.multiHandler;
                if (handler != null) {
                    handler.onAdLoadFailed(errorCode);
                }
                appOpenHolder.release();
                // Clearing requestContext makes any later load callback for this holder a no-op.
                appOpenHolder.requestContext = null;
                break;
        }
    }
}
