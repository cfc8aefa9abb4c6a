/*
 * Shows a MoPub native ad as a banner through CustomEventBanner. loadBanner reads layout, size,
 * privacy icon position and cover options from the local extras and the adUnitID from the server
 * extras. loadAd then sends a MoPubNative request with a static renderer bound to the layout's
 * view ids. onNativeLoad keeps the returned ad, and loadMopubNativeView builds a FrameLayout
 * wrapper that holds the inflated layout and a privacy icon and passes it to the banner listener.
 * Click and impression events come back through this object as the ad's event listener, and
 * onInvalidate removes the wrapper and destroys the ad and the request object.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.u.v;

import c.d.a.b.b_2;
import c.d.a.f.a_2;

import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Views;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;
import java.util.Map;

public class MopubNativeBanner extends CustomEventBanner implements MoPubNative.MoPubNativeNetworkListener,
        NativeAd.MoPubNativeEventListener {
    public static final String AD_UNIT_ID_KEY = "adUnitID";
    /**
     * Default layout, replaced by mopubLayoutId or LayoutId from the local extras.
     */
    public int AD_LAYOUT_ID = b_2.native_admob_banner;
    /**
     * -1 means no position was given, and loadMopubNativeView then places the privacy icon
     * top-right.
     */
    public int AD_CHOICE_POSITION = -1;
    public int width = -1;
    public int height = -1;
    /**
     * When true, the request also asks for MAIN_IMAGE and binds it to the cover view.
     */
    public boolean loadCover = false;
    public String mopubAdId = null;
    public NativeAd mNativeAd;
    public MoPubNative moPubNative;
    public ViewGroup mNativeAdViewWrapper;
    public Context context;
    public CustomEventBannerListener mBannerListener;
    public a_2 coverSizeChangeListener;

    /**
     * mopubLayoutId is preferred over LayoutId; each value is cast directly, so it must be of the
     * exact type read here (Integer, Boolean, String or a_2).
     */
    private void checkLocalExtras(Map<String, Object> localExtras) {
        String key = "mopubLayoutId";
        if (localExtras != null) {
            if (localExtras.containsKey(key)) {
                AD_LAYOUT_ID = (Integer) localExtras.get(key);
            } else {
                key = "LayoutId";
                if (localExtras.containsKey(key)) {
                    AD_LAYOUT_ID = (Integer) localExtras.get(key);
                }
            }
            if (localExtras.containsKey("adWidth")) {
                width = (Integer) localExtras.get("adWidth");
            }
            if (localExtras.containsKey("adHeight")) {
                height = (Integer) localExtras.get("adHeight");
            }
            if (localExtras.containsKey("adChoicePosition")) {
                AD_CHOICE_POSITION = (Integer) localExtras.get("adChoicePosition");
            }
            if (localExtras.containsKey("adLoadCover")) {
                loadCover = (Boolean) localExtras.get("adLoadCover");
            }
            if (localExtras.containsKey("adMopubId")) {
                mopubAdId = (String) localExtras.get("adMopubId");
            }
            if (localExtras.containsKey("coverSizeListener")) {
                coverSizeChangeListener = (a_2) localExtras.get("coverSizeListener");
            }
        }
    }

    /**
     * The renderer is registered before makeRequest so that an ad returned by the request can be
     * rendered through this ViewBinder.
     */
    private void loadAd(Context context, String adUnitId) {
        ViewBinder.Builder builder;
        EnumSet assets;
        moPubNative = new MoPubNative(context, adUnitId, this);
        // Cover mode requests five assets instead of four, adding MAIN_IMAGE, and binds it to the
        // cover view id.
        if (loadCover) {
            assets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
            builder = new ViewBinder.Builder(AD_LAYOUT_ID)
                    .titleId(c.d.a.b.a_2.admob_native_title)
                    .textId(c.d.a.b.a_2.admob_native_desc)
                    .mainImageId(c.d.a.b.a_2.admob_native_cover);
        } else {
            assets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
            builder = new ViewBinder.Builder(AD_LAYOUT_ID).titleId(c.d.a.b.a_2.admob_native_title)
                    .textId(c.d.a.b.a_2.admob_native_desc);
        }
        // Both modes share the call-to-action, icon and privacy icon bindings.
        ViewBinder viewBinder = builder
                .callToActionId(c.d.a.b.a_2.admob_native_btn)
                .iconImageId(c.d.a.b.a_2.admob_native_icon)
                .privacyInformationIconImageId(c.d.a.b.a_2.admob_native_mopub_privacy_icon).build();
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubNative.makeRequest(new RequestParameters.Builder().desiredAssets(assets).build());
    }

    /**
     * Needs mNativeAd already set by onNativeLoad; returns the wrapper, or null when inflation or
     * rendering throws.
     */
    private View loadMopubNativeView() {
        try {
            // A new wrapper on each call, stored in the field so onInvalidate removes the view
            // that was actually shown.
            mNativeAdViewWrapper = new FrameLayout(context);
            View adView;
            try {
                // Inflated without a root, so its size comes only from the width and height passed
                // to addView below.
                adView = LayoutInflater.from(context).inflate(AD_LAYOUT_ID, null, false);
            } catch (Exception e) {
                e.printStackTrace();
                adView = null;
            }
            // onNativeLoad reports the failure once for a null result.
            if (adView == null) {
                return null;
            }
            final ImageView adSign = adView.findViewById(c.d.a.b.a_2.admob_native_ad_sign);
            if (adSign != null) {
                adSign.setVisibility(View.VISIBLE);
            }
            this.mNativeAdViewWrapper.addView(adView, new FrameLayout.LayoutParams(this.width, this.height));
            // The privacy icon is a separate view added on top of the layout with the id the
            // ViewBinder maps privacyInformationIconImageId to, so rendering the wrapper finds it.
            final ImageView privacyIcon = new ImageView(this.context);
            privacyIcon.setId(c.d.a.b.a_2.admob_native_mopub_privacy_icon);
            // Icon size is the value v.a returns for 30 in both directions, with the value for 5
            // as padding on every side.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(v.a(this.context, 30.0f), v.a(this.context, 30.0f));
            if (this.AD_CHOICE_POSITION != -1) {
                // 0 is top-left, 1 top-right, 2 bottom-right, 3 bottom-left; any other value
                // except -1 leaves gravity unset, which FrameLayout places at top start.
                switch (AD_CHOICE_POSITION) {
                    case 0:
                        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                        break;
                    case 1:
                        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                        break;
                    case 2:
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        break;
                    case 3:
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                        break;
                }
            } else {
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            }
            final int padding = v.a(this.context, 5.0f);
            privacyIcon.setPadding(padding, padding, padding, padding);
            this.mNativeAdViewWrapper.addView(privacyIcon, layoutParams);
            // The wrapper is rendered rather than adView so the privacy icon outside the layout is
            // bound as well.
            this.mNativeAd.renderAdView(this.mNativeAdViewWrapper);
            // The cover view is passed to the listener with -1 for both sizes, only in cover mode
            // and only after rendering.
            if (this.loadCover) {
                final ImageView coverView = adView.findViewById(c.d.a.b.a_2.admob_native_cover);
                if (coverView != null && this.coverSizeChangeListener != null) {
                    this.coverSizeChangeListener.a(coverView, -1, -1);
                }
            }
            // prepare gets the inner layout, not the wrapper, for impression and click tracking.
            this.mNativeAd.prepare(adView);
            return this.mNativeAdViewWrapper;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadBanner(Context context, CustomEventBannerListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        String adUnitId = null;
        this.mBannerListener = listener;
        this.context = context;
        // Default height, set before checkLocalExtras so adHeight can override it.
        height = v.a(context, 50.0f);
        checkLocalExtras(localExtras);
        if (serverExtras != null) {
            adUnitId = serverExtras.get("adUnitID");
        }
        // A null server map, a missing key or an empty ID all fail with a configuration error.
        if (TextUtils.isEmpty(adUnitId)) {
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        try {
            loadAd(context, adUnitId);
        } catch (Throwable e) {
            // Only exceptions thrown while setting up the request land here, as NETWORK_NO_FILL;
            // failures after that arrive through onNativeFail.
            e.printStackTrace();
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public void onClick(final View view) {
        if (mBannerListener != null) {
            mBannerListener.onBannerClicked();
        }
    }

    @Override
    public void onImpression(final View view) {
        if (this.mBannerListener != null) {
            // An impression is reported to the banner listener as onBannerExpanded.
            this.mBannerListener.onBannerExpanded();
        }
    }

    @Override
    public void onInvalidate() {
        // The wrapper is detached first, then the ad and the request object are destroyed, each
        // only when set.
        Views.removeFromParent(this.mNativeAdViewWrapper);
        if (this.mNativeAd != null) {
            this.mNativeAd.destroy();
        }
        if (this.moPubNative != null) {
            this.moPubNative.destroy();
        }
    }

    @Override
    public void onNativeFail(final NativeErrorCode nativeErrorCode) {
        // Every native error code maps to UNSPECIFIED; the specific code is only logged.
        MoPubLog.log(MoPubLog.AdLogEvent.LOAD_FAILED, new Object[]{"MopubNativeBanner Native ad failed to load with error:" + nativeErrorCode.toString()});
        if (this.mBannerListener != null) {
            this.mBannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
        }
    }

    @Override
    public void onNativeLoad(final NativeAd nativeAd) {
        // The event listener and mNativeAd are set before rendering, because loadMopubNativeView
        // reads mNativeAd and the rendered view sends clicks and impressions here.
        nativeAd.setMoPubNativeEventListener(this);
        this.mNativeAd = nativeAd;
        final View nativeView = this.loadMopubNativeView();
        if (this.mBannerListener != null) {
            if (nativeView != null) {
                // Passes the wrapper field, the same object loadMopubNativeView returned.
                this.mBannerListener.onBannerLoaded(this.mNativeAdViewWrapper);
            } else {
                this.mBannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
            }
        }
    }
}
