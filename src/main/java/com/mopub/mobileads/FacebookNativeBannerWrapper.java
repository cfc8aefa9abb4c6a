/*
 * Adapts a com.facebook.ads NativeBannerAd into a MoPub CustomEventBanner. loadBanner reads layout
 * and size overrides from the local extras and the placement ID and optional bid payload from the
 * server extras. It then starts an asynchronous load with this object as the NativeAdListener.
 * When the SDK calls onAdLoaded, inflateAd wraps the inflated layout in a NativeAdLayout, fills it
 * and registers clicks, and the view or a failure goes to the stored CustomEventBannerListener.
 * The fields set in loadBanner are shared state that every callback and onInvalidate depend on, so
 * loadBanner has to run first.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b.u.v;

import c.d.a.b.a_2;
import c.d.a.b.b_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.util.Views;

import java.util.ArrayList;
import java.util.Map;

public class FacebookNativeBannerWrapper extends CustomEventBanner implements NativeAdListener {
    public static final String PLACEMENT_ID_KEY = "placement_id";
    public static final String TAG = "FanNativeBanner";

    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, which inflateAd uses when adWidth is absent;
     * loadBanner replaces the mHeight default before reading the extras.
     */
    public int mHeight = -1;
    public int mLayoutId;
    public int mWidth = -1;
    public Context mContext;
    public CustomEventBannerListener mBannerListener;
    public NativeBannerAd mNativeBannerAd;
    public NativeAdLayout mNativeAdLayout;

    public FacebookNativeBannerWrapper() {
        // Default layout, used unless checkLocalExtras finds facebookLayoutId or LayoutId.
        mLayoutId = b_2.native_admob_banner;
    }

    /**
     * Returns "" for a null map or a missing key; a key present but mapped to null returns null,
     * which the TextUtils.isEmpty check in loadBanner treats the same as empty.
     */
    private String getServerAdUnitId(Map<String, String> serverExtras) {
        String placementId = "";
        if (serverExtras != null) {
            Object value = serverExtras.get("placement_id");
            placementId = (value != null || serverExtras.containsKey("placement_id")) ? (String) value : "";
        }
        return placementId;
    }

    /**
     * Same lookup rules as getServerAdUnitId, for the "adm" key; an empty result means loadBanner
     * loads without a bid.
     */
    private String getServerBidPayload(Map<String, String> serverExtras) {
        String bidPayload = "";
        if (serverExtras != null) {
            Object value = serverExtras.get("adm");
            bidPayload = (value != null || serverExtras.containsKey("adm")) ? (String) value : "";
        }
        return bidPayload;
    }

    /**
     * facebookLayoutId wins over LayoutId, which is read only when the first key is absent; each
     * present value is cast directly, so it must be a non-null Integer or the cast or unboxing
     * throws.
     */
    private void checkLocalExtras(Map<String, Object> localExtras) {
        if (localExtras != null) {
            String key = "facebookLayoutId";
            if (localExtras.containsKey(key)) {
                mLayoutId = (Integer) localExtras.get(key);
            } else {
                key = "LayoutId";
                if (localExtras.containsKey(key)) {
                    mLayoutId = (Integer) localExtras.get(key);
                }
            }
            if (localExtras.containsKey("adWidth")) {
                mWidth = (Integer) localExtras.get("adWidth");
            }
            if (localExtras.containsKey("adHeight")) {
                mHeight = (Integer) localExtras.get("adHeight");
            }
        }
    }

    /**
     * Runs from onAdLoaded on a loaded ad; returns the NativeAdLayout holding the bound layout, or
     * null when inflation or any binding step fails, which onAdLoaded reports as INTERNAL_ERROR.
     */
    private View inflateAd() {
        // Detaches the ad from any view registered by an earlier inflate before binding it to the
        // new one.
        mNativeBannerAd.unregisterView();
        // Created before inflating so layoutInflater can pass it as the parent for layout params,
        // without attaching.
        mNativeAdLayout = new NativeAdLayout(mContext);
        View view = layoutInflater();
        if (view == null) {
            return null;
        }
        try {
            View callToActionButton = view.findViewById(a_2.admob_native_btn);
            TextView descView = (TextView) view.findViewById(a_2.admob_native_desc);
            TextView titleView = (TextView) view.findViewById(a_2.admob_native_title);
            View adSignView = (ImageView) view.findViewById(a_2.admob_native_ad_sign);
            FrameLayout adChoicesContainer = view.findViewById(a_2.ad_choices_container);
            ImageView adIcon = view.findViewById(a_2.admob_native_icon);
            if (adSignView != null) {
                adSignView.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setText(mNativeBannerAd.getAdvertiserName());
            }
            if (descView != null) {
                descView.setText(mNativeBannerAd.getAdBodyText());
            }
            // Text is set only when the call-to-action view is a TextView; any other view found
            // under that id is still made clickable below.
            if (callToActionButton instanceof TextView) {
                ((TextView) callToActionButton).setText(mNativeBannerAd.getAdCallToAction());
            }
            if (adChoicesContainer != null) {
                adChoicesContainer.addView(new AdOptionsView(mContext, mNativeBannerAd, mNativeAdLayout));
            }
            // Example: with no adWidth and no adHeight, width is -1 (MATCH_PARENT) and height is
            // the value loadBanner took from v.a for 50.
            mNativeAdLayout.addView(view, new FrameLayout.LayoutParams(mWidth, mHeight));
            // Only the title and the call-to-action are clickable; a view whose id is missing from
            // the layout is simply left out.
            ArrayList<View> clickableViews = new ArrayList<>();
            if (titleView != null) {
                clickableViews.add(titleView);
            }
            if (callToActionButton != null) {
                clickableViews.add(callToActionButton);
            }
            mNativeBannerAd.registerViewForInteraction(view, adIcon, clickableViews);
            return mNativeAdLayout;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Catches Throwable, so a bad layout id or an inflation error yields null instead of crashing
     * the load callback.
     */
    private View layoutInflater() {
        try {
            return LayoutInflater.from(mContext).inflate(mLayoutId, mNativeAdLayout, false);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    private boolean serverExtrasAreValid(Map<String, String> serverExtras) {
        String placementId = serverExtras.get("placement_id");
        return placementId != null && placementId.length() > 0;
    }

    @Override
    public void loadBanner(Context context, CustomEventBannerListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        mContext = context;
        mBannerListener = listener;
        // Set before checkLocalExtras so an adHeight extra can override it.
        mHeight = v.a(context, 50.0f);
        checkLocalExtras(localExtras);
        String placementId = getServerAdUnitId(serverExtras);
        // Fails at once with a configuration error; no SDK ad object is created.
        if (TextUtils.isEmpty(placementId)) {
            Log.e(TAG, "Placement ID is null or empty.");
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        try {
            String adm = getServerBidPayload(serverExtras);
            // The ad object gets the application context, while mContext from the caller is kept
            // for inflating views.
            mNativeBannerAd = new NativeBannerAd(mContext.getApplicationContext(), placementId);
            NativeAdBase.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder = mNativeBannerAd.buildLoadAdConfig().withAdListener(this);
            // With an empty payload the config carries no bid and the ad loads by placement ID
            // alone.
            if (!TextUtils.isEmpty(adm)) {
                nativeAdLoadConfigBuilder.withBid(adm);
            }
            mNativeBannerAd.loadAd(nativeAdLoadConfigBuilder.build());
        } catch (Throwable e) {
            e.printStackTrace();
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "Ad clicked");
        mBannerListener.onBannerClicked();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e(TAG, "Ad loaded");
        View view = inflateAd();
        if (view != null) {
            mBannerListener.onBannerLoaded(view);
        } else {
            mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Ad failed to load: " + adError.getErrorMessage());
        // Every SDK error maps to INTERNAL_ERROR; the error message is only logged.
        mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
    }

    @Override
    public void onInvalidate() {
        // Each part is null-checked, so this can run before a load or after a failed one.
        NativeAdLayout nativeAdLayout = mNativeAdLayout;
        if (nativeAdLayout != null) {
            Views.removeFromParent(nativeAdLayout);
            mNativeAdLayout = null;
        }
        NativeAdBase nativeAdBase = mNativeBannerAd;
        if (nativeAdBase != null) {
            nativeAdBase.unregisterView();
            mNativeBannerAd.destroy();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Impressions are only logged; nothing is forwarded to the banner listener.
        Log.d(TAG, "Ad impression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d(TAG, "Media downloaded");
    }
}
