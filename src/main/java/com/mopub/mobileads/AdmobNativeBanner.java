/*
 * Loads a native ad through the ad SDK's loader and hands it to the MoPub banner listener as a
 * banner view. loadBanner stores the context and listener, applies local-extra overrides, requires
 * an ad unit id from the server extras, creates a main-thread handler and calls loadAd, which
 * registers the inner listener and sends one request. The inner listener wraps the loaded ad in a
 * CustomAdmobNativeAd, loads images off-thread where needed, then posts loadAdmobNativeAdView to
 * the UI thread and reports either loaded or failed. onInvalidate frees the view and bitmaps and
 * nulls context and uiHandler, and every callback checks these two fields so that late results are
 * dropped.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b.u.v;

import c.f.b.b.a.c_2;
import c.f.b.b.a.n.d_2;
import c.f.b.b.a.n.e_2;
import c.f.b.b.a.n.g;
import c.f.b.b.a.n.h;
import c.f.b.b.a.n.i;
import c.f.b.b.a.n.j;
import c.f.b.b.f.a.e0;
import c.f.b.b.f.a.gu1;
import c.f.b.b.f.a.i0;
import c.f.b.b.f.a.lu1;
import c.f.b.b.f.a.me;
import c.f.b.b.f.a.pu1;
import c.f.b.b.f.a.q;
import c.f.b.b.f.a.r7;
import c.f.b.b.f.a.s1;
import c.f.b.b.f.a.tt1;
import c.f.b.b.f.a.v1;
import c.f.b.b.f.a.wu1;

import com.ads.admob.R;
import com.ads.admob.listener.CoverSizeChangeListener;
import com.ads.admob.nativead.CustomAdmobNativeAd;
import com.ads.admob.nativead.ImageLoadThread;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.zzaai;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.util.Views;

import java.util.Map;

public class AdmobNativeBanner extends CustomEventBanner {
    public static final String AD_UNIT_ID_KEY = "adUnitID";
    public e_2 adView;
    public CoverSizeChangeListener coverSizeChangeListener;
    public CustomAdmobNativeAd customAdmobNativeAd;
    public CustomEventBanner.CustomEventBannerListener mBannerListener;
    /**
     * Created on the main looper in loadBanner and nulled by onInvalidate; callbacks treat a null
     * value here as "invalidated, do nothing".
     */
    public Handler uiHandler;
    /**
     * Layout inflated into the ad view; it can be overridden by the "admobLayoutId" or "LayoutId"
     * local extra.
     */
    public int AD_LAYOUT_ID = R.layout.native_admob_banner;
    /**
     * AdChoices placement passed to the native options; loadAd accepts only 0 or 1 here.
     */
    public int AD_CHOICE_POSITION = 1;
    /**
     * width and height are the layout params both for the inflated layout inside adView and for
     * adView inside the wrapper. loadBanner replaces the default height before the local extras
     * are applied.
     */
    public int width = -1;
    public int height = -2;
    /**
     * When true, the media view is shown and images come through loadImages; when false, only the
     * icon bitmap is downloaded and shown.
     */
    public boolean loadCover = false;
    public String mopubAdId = null;
    public Context context = null;

    /**
     * Receives the loader callbacks for both ad kinds and the image-loading results. Those results
     * can come from ImageLoadThread, so all view work is posted to uiHandler.
     */
    public class AdmobAdvancedNativeAdListener extends c.f.b.b.a.b_2 implements i.a_2, g.a_2, CustomAdmobNativeAd.OnLoadListener {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdOpened() {
        }

        private AdmobAdvancedNativeAdListener() {
        }

        @Override
        public void loadSuccess(CustomAdmobNativeAd nativeAd) {
            if (AdmobNativeBanner.this.uiHandler == null || AdmobNativeBanner.this.context == null) {
                return;
            }
            // The check is repeated inside the Runnable because onInvalidate may run between
            // posting and execution.
            AdmobNativeBanner.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (AdmobNativeBanner.this.uiHandler == null || AdmobNativeBanner.this.context == null) {
                        return;
                    }
                    // A null view means that inflating or binding failed, which is reported as
                    // INTERNAL_ERROR.
                    View loadAdmobNativeAdView = AdmobNativeBanner.this.loadAdmobNativeAdView();
                    if (loadAdmobNativeAdView != null) {
                        if (AdmobNativeBanner.this.mBannerListener != null) {
                            AdmobNativeBanner.this.mBannerListener.onBannerLoaded(loadAdmobNativeAdView);
                        }
                    } else if (AdmobNativeBanner.this.mBannerListener != null) {
                        AdmobNativeBanner.this.mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                }
            });
        }

        @Override
        public void loadFailed(CustomAdmobNativeAd nativeAd) {
            if (AdmobNativeBanner.this.uiHandler == null || AdmobNativeBanner.this.context == null) {
                return;
            }
            AdmobNativeBanner.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (AdmobNativeBanner.this.uiHandler == null || AdmobNativeBanner.this.context == null || AdmobNativeBanner.this.mBannerListener == null) {
                        return;
                    }
                    AdmobNativeBanner.this.mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
                }
            });
        }

        @Override
        public void onAdLeftApplication() {
            if (AdmobNativeBanner.this.mBannerListener == null) {
                return;
            }
            AdmobNativeBanner.this.mBannerListener.onLeaveApplication();
        }

        @Override
        public void onAppInstallAdLoaded(g appInstallAd) {
            if (AdmobNativeBanner.this.uiHandler == null || AdmobNativeBanner.this.context == null) {
                return;
            }
            AdmobNativeBanner admobNativeBanner = AdmobNativeBanner.this;
            // Replaces any wrapper held before; loadAdmobNativeAdView reads this field, not the
            // argument passed to loadSuccess.
            admobNativeBanner.customAdmobNativeAd = new CustomAdmobNativeAd(admobNativeBanner.context, appInstallAd);
            // In cover mode, loadImages reports back through loadSuccess or loadFailed on this
            // listener.
            if (AdmobNativeBanner.this.loadCover) {
                AdmobNativeBanner.this.customAdmobNativeAd.loadImages(AdmobNativeBanner.this.loadCover, this);
                return;
            }
            CustomAdmobNativeAd nativeAd = AdmobNativeBanner.this.customAdmobNativeAd;
            Uri iconUri = nativeAd.getIconUri();
            // With no icon URI there is nothing to download, so success is reported at once and
            // the view work is still posted.
            if (iconUri == null) {
                loadSuccess(nativeAd);
            } else {
                new ImageLoadThread(nativeAd, iconUri, this).start();
            }
        }

        @Override
        public void onContentAdLoaded(i contentAd) {
            if (AdmobNativeBanner.this.uiHandler == null || AdmobNativeBanner.this.context == null) {
                return;
            }
            AdmobNativeBanner admobNativeBanner = AdmobNativeBanner.this;
            admobNativeBanner.customAdmobNativeAd = new CustomAdmobNativeAd(admobNativeBanner.context, contentAd);
            if (AdmobNativeBanner.this.loadCover) {
                AdmobNativeBanner.this.customAdmobNativeAd.loadImages(AdmobNativeBanner.this.loadCover, this);
                return;
            }
            CustomAdmobNativeAd nativeAd = AdmobNativeBanner.this.customAdmobNativeAd;
            Uri iconUri = nativeAd.getIconUri();
            if (iconUri == null) {
                loadSuccess(nativeAd);
            } else {
                new ImageLoadThread(nativeAd, iconUri, this).start();
            }
        }

        /**
         * Every loader error code is mapped to NETWORK_NO_FILL.
         */
        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (AdmobNativeBanner.this.mBannerListener != null) {
                AdmobNativeBanner.this.mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        }
    }

    /**
     * Builds the ad loader for the given ad unit and registers the same listener for app install
     * ads, content ads and general ad events. It then sets the native options and sends a single
     * request. Each registration sits in its own try, so a RemoteException is logged and the later
     * steps still run.
     */
    private void loadAd(Context context, String adUnitId) {
        Log.d("Mopub", "start load admob native banner");
        c_2 adLoader = null;
        AdmobAdvancedNativeAdListener admobAdvancedNativeAdListener = new AdmobAdvancedNativeAdListener();
        int adChoicesPlacement = this.AD_CHOICE_POSITION;
        // Only positions 0 and 1 are accepted, anything else falls back to 1
        if (adChoicesPlacement != 0 && adChoicesPlacement != 1) {
            adChoicesPlacement = 1;
        }
        v.a((Object) context, (Object) "context cannot be null");
        // The ad loader is assembled directly through the SDK's internal builder
        gu1 clientFactory = pu1.i.b;
        r7 adapterCreator = new r7();
        if (clientFactory == null) {
            throw null;
        }
        wu1 adLoaderBuilder = (wu1) new lu1(clientFactory, context, adUnitId, adapterCreator).a(context, false);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a(new s1(admobAdvancedNativeAdListener));
        } catch (RemoteException e) {
            me.d("Failed to add app install ad listener", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a(new v1(admobAdvancedNativeAdListener));
        } catch (RemoteException e) {
            me.d("Failed to add content ad listener", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a(new tt1(admobAdvancedNativeAdListener));
        } catch (RemoteException e) {
            me.d("Failed to set AdListener.", e);
        }
        d_2.a_2 optionsBuilder = new d_2.a_2();
        optionsBuilder.a = !this.loadCover;
        optionsBuilder.d = false;
        optionsBuilder.f = adChoicesPlacement;
        optionsBuilder.b = 2;
        // Option f carries the validated AdChoices placement; option a is the inverse of
        // loadCover.
        d_2 nativeAdOptions = optionsBuilder.a();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a(new zzaai(nativeAdOptions));
        } catch (RemoteException e) {
            me.d("Failed to specify native ad options", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // If building throws RemoteException, it is logged and adLoader stays null, so the
            // request call below throws and loadBanner's catch reports NETWORK_NO_FILL.
            adLoader = new c_2(context, adLoaderBuilder.i1());
        } catch (RemoteException e) {
            me.c("Failed to build AdLoader.", e);
        }
        c.f.b.b.a.d_2.a_2 requestBuilder = new c.f.b.b.a.d_2.a_2();
        // When v.a(context) returns EXPLICIT_NO, the request carries the extra bundle npa=1 for
        // AdMobAdapter.
        if (v.a(context) == ConsentStatus.EXPLICIT_NO) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            requestBuilder.a(AdMobAdapter.class, bundle);
        }
        adLoader.a(requestBuilder.a());
    }

    /**
     * Copies optional overrides from the local extras. A value of the wrong type throws
     * ClassCastException, and a key that maps to null throws NullPointerException on unboxing.
     * This runs outside loadBanner's try, so either error reaches loadBanner's caller.
     */
    private void checkLocalExtras(Map<String, Object> localExtras) {
        if (localExtras != null) {
            // "admobLayoutId" wins; "LayoutId" is read only when "admobLayoutId" is absent.
            if (localExtras.containsKey("admobLayoutId")) {
                this.AD_LAYOUT_ID = ((Integer) localExtras.get("admobLayoutId")).intValue();
            } else if (localExtras.containsKey("LayoutId")) {
                this.AD_LAYOUT_ID = ((Integer) localExtras.get("LayoutId")).intValue();
            }
            if (localExtras.containsKey("adWidth")) {
                this.width = ((Integer) localExtras.get("adWidth")).intValue();
            }
            if (localExtras.containsKey("adHeight")) {
                this.height = ((Integer) localExtras.get("adHeight")).intValue();
            }
            if (localExtras.containsKey("adChoicePosition")) {
                this.AD_CHOICE_POSITION = ((Integer) localExtras.get("adChoicePosition")).intValue();
            }
            if (localExtras.containsKey("adLoadCover")) {
                this.loadCover = ((Boolean) localExtras.get("adLoadCover")).booleanValue();
            }
            if (localExtras.containsKey("adMopubId")) {
                this.mopubAdId = (String) localExtras.get("adMopubId");
            }
            if (localExtras.containsKey("coverSizeListener")) {
                this.coverSizeChangeListener = (CoverSizeChangeListener) localExtras.get("coverSizeListener");
            }
        }
    }

    @Override
    public void loadBanner(Context context, CustomEventBanner.CustomEventBannerListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        this.context = context;
        this.mBannerListener = listener;
        this.height = v.a(context, 50.0f);
        checkLocalExtras(localExtras);
        String adUnitId = serverExtras == null ? null : serverExtras.get(AD_UNIT_ID_KEY);
        // Missing server extras or an empty adUnitID fail with ADAPTER_CONFIGURATION_ERROR before
        // any handler exists, so no callback can post anything.
        if (TextUtils.isEmpty(adUnitId)) {
            this.mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        this.uiHandler = new Handler(context.getMainLooper());
        try {
            loadAd(context, adUnitId);
        } catch (Throwable th) {
            th.printStackTrace();
            this.mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    public void onInvalidate() {
        e_2 nativeAdView = this.adView;
        if (nativeAdView != null) {
            Views.removeFromParent(nativeAdView);
            this.adView = null;
        }
        CustomAdmobNativeAd nativeAd = this.customAdmobNativeAd;
        if (nativeAd != null) {
            nativeAd.appInstallAd = null;
            nativeAd.contentAd = null;
            Bitmap iconBitmap = nativeAd.iconBitmap;
            // Bitmaps that are already recycled are skipped, so calling this twice does not
            // recycle twice.
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                nativeAd.iconBitmap.recycle();
                nativeAd.iconBitmap = null;
            }
            Bitmap coverBitmap = nativeAd.coverBitmap;
            if (coverBitmap != null && !coverBitmap.isRecycled()) {
                nativeAd.coverBitmap.recycle();
                nativeAd.coverBitmap = null;
            }
        }
        this.customAdmobNativeAd = null;
        this.context = null;
        this.uiHandler = null;
    }

    /**
     * Picks the view class by the ad the wrapper holds: h when appInstallAd is set, otherwise j.
     * It inflates AD_LAYOUT_ID, fills in the text and the image, registers the child views and
     * returns the result inside a new FrameLayout. It returns null when there is no ad or context,
     * when inflation fails or when binding throws, and the caller reports any null as
     * INTERNAL_ERROR.
     */
    private View loadAdmobNativeAdView() {
        h appInstallAdView;
        j contentAdView;
        CustomAdmobNativeAd admobNativeAd = this.customAdmobNativeAd;
        if (admobNativeAd == null || this.context == null || (admobNativeAd.appInstallAd == null && admobNativeAd.contentAd == null)) {
            return null;
        }
        if (admobNativeAd.appInstallAd != null) {
            appInstallAdView = new h(this.context);
            this.adView = appInstallAdView;
            contentAdView = null;
        } else {
            contentAdView = new j(this.context);
            this.adView = contentAdView;
            appInstallAdView = null;
        }
        View view = null;
        try {
            // Inflated with adView as parent only to get layout params, not attached; it is added
            // to adView at the end.
            view = LayoutInflater.from(this.context.getApplicationContext()).inflate(this.AD_LAYOUT_ID, (ViewGroup) this.adView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view == null) {
            return null;
        }
        TextView titleView = (TextView) view.findViewById(R.id.admob_native_title);
        TextView descView = (TextView) view.findViewById(R.id.admob_native_desc);
        View callToActionView = view.findViewById(R.id.admob_native_btn);
        ImageView iconView = (ImageView) view.findViewById(R.id.admob_native_icon);
        ImageView coverView = (ImageView) view.findViewById(R.id.admob_native_cover);
        ImageView adSignView = (ImageView) view.findViewById(R.id.admob_native_ad_sign);
        FrameLayout coverContainer = (FrameLayout) view.findViewById(R.id.ad_cover_container);
        FrameLayout coverRootContainer = (FrameLayout) view.findViewById(R.id.ad_cover_root_container);
        if (adSignView != null) {
            adSignView.setVisibility(View.VISIBLE);
        }
        try {
            // Each text comes from the install ad if present, otherwise from the content ad; views
            // missing from the layout are skipped.
            if (titleView != null) {
                CustomAdmobNativeAd currentAd = this.customAdmobNativeAd;
                g appInstallAd = currentAd.appInstallAd;
                CharSequence title;
                if (appInstallAd != null) {
                    title = appInstallAd.d();
                } else {
                    i contentAd = currentAd.contentAd;
                    title = contentAd != null ? contentAd.d() : null;
                }
                titleView.setText(title);
            }
            if (descView != null) {
                CustomAdmobNativeAd currentAd = this.customAdmobNativeAd;
                g appInstallAd = currentAd.appInstallAd;
                CharSequence description;
                if (appInstallAd != null) {
                    description = appInstallAd.b();
                } else {
                    i contentAd = currentAd.contentAd;
                    description = contentAd != null ? contentAd.b() : null;
                }
                descView.setText(description);
            }
            // The button text is set only if the view is a TextView.
            if (callToActionView != null && (callToActionView instanceof TextView)) {
                TextView callToActionText = (TextView) callToActionView;
                CustomAdmobNativeAd currentAd = this.customAdmobNativeAd;
                g appInstallAd = currentAd.appInstallAd;
                CharSequence buttonText;
                if (appInstallAd != null) {
                    buttonText = appInstallAd.c();
                } else {
                    i contentAd = currentAd.contentAd;
                    buttonText = contentAd != null ? contentAd.c() : null;
                }
                callToActionText.setText(buttonText);
            }
            if (this.loadCover) {
                // Cover mode needs ad_cover_container in the layout. Without it this throws, the
                // catch below returns null and the banner fails.
                if (coverContainer == null) {
                    throw new NullPointerException("Please define MediaView container");
                }
                c.f.b.b.a.n.b_2 mediaView = new c.f.b.b.a.n.b_2(this.context);
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                mediaView.setVisibility(View.VISIBLE);
                coverContainer.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // ImageViews that the media view adds as children get adjustViewBounds, so they
                // keep their aspect ratio inside the WRAP_CONTENT height.
                mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (child instanceof ImageView) {
                            ((ImageView) child).setAdjustViewBounds(true);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
                if (this.customAdmobNativeAd.appInstallAd != null) {
                    appInstallAdView.setMediaView(mediaView);
                } else {
                    contentAdView.setMediaView(mediaView);
                }
                CoverSizeChangeListener sizeChangeListener = this.coverSizeChangeListener;
                if (sizeChangeListener != null) {
                    // The listener receives coverRootContainer with -1, -1 in place of measured
                    // sizes.
                    sizeChangeListener.onSizeChanged(coverRootContainer, -1, -1);
                }
            } else if (iconView != null) {
                // The icon bitmap comes from ImageLoadThread; if it is missing or recycled, the
                // icon view is hidden.
                Bitmap bitmap = this.customAdmobNativeAd.iconBitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    iconView.setImageBitmap(bitmap);
                    if (iconView.getVisibility() != View.VISIBLE) {
                        iconView.setVisibility(View.VISIBLE);
                    }
                } else if (iconView.getVisibility() == View.VISIBLE) {
                    iconView.setVisibility(View.GONE);
                }
            }
            // The static cover ImageView is hidden in both modes.
            if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
                coverView.setVisibility(View.GONE);
            }
            if (this.adView instanceof h) {
                if (titleView != null) {
                    appInstallAdView.setHeadlineView(titleView);
                }
                if (descView != null) {
                    appInstallAdView.setBodyView(descView);
                }
                // The whole inflated view is registered as the call-to-action view, not only
                // callToActionView.
                appInstallAdView.setCallToActionView(view);
                if (iconView != null) {
                    appInstallAdView.setIconView(iconView);
                    // In cover mode no icon bitmap was downloaded, so the drawable is read from
                    // the c_4 field of the ad cast to e0, and the icon is hidden if that field is
                    // null.
                    if (this.loadCover) {
                        q image = ((e0) this.customAdmobNativeAd.appInstallAd).c_4;
                        if (image != null) {
                            iconView.setImageDrawable(image.b);
                        } else {
                            iconView.setVisibility(View.GONE);
                        }
                    }
                }
                appInstallAdView.setNativeAd(this.customAdmobNativeAd.appInstallAd);
            } else {
                if (titleView != null) {
                    contentAdView.setHeadlineView(titleView);
                }
                if (descView != null) {
                    contentAdView.setBodyView(descView);
                }
                // The whole inflated view is registered as the call-to-action view here as well.
                contentAdView.setCallToActionView(view);
                if (iconView != null) {
                    contentAdView.setLogoView(iconView);
                    // As in the install branch, the drawable comes from the c_4 field, here
                    // through a cast to i0, and the view is hidden when the field is null.
                    if (this.loadCover) {
                        q logo = ((i0) this.customAdmobNativeAd.contentAd).c_4;
                        if (logo != null) {
                            iconView.setImageDrawable(logo.b);
                        } else {
                            iconView.setVisibility(View.GONE);
                        }
                    }
                }
                contentAdView.setNativeAd(this.customAdmobNativeAd.contentAd);
            }
            // With the defaults, width is -1 (MATCH_PARENT) and height is the value loadBanner set
            // unless "adHeight" overrode it.
            this.adView.addView(view, new FrameLayout.LayoutParams(this.width, this.height));
            FrameLayout wrapper = new FrameLayout(this.context);
            wrapper.addView(this.adView, new FrameLayout.LayoutParams(this.width, this.height));
            return wrapper;
        } catch (Exception e) {
            return null;
        }
    }
}
