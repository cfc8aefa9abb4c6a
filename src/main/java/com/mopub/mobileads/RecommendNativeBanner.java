/*
 * Supplies a MoPub custom banner that promotes another app, chosen from a JSON string returned by
 * v.c rather than from an ad request. loadBanner reads the settings, and fetchRecommend fills a
 * static pool of entries and takes one at random. loadView then inflates the layout, fills its
 * text and hands a FrameLayout wrapper to the listener. Icon and cover bitmaps are decoded from
 * file paths on worker threads and applied on the main thread through uiHandler. A click opens the
 * entry's market URL and reports onBannerClicked. onInvalidate detaches the wrapper and clears the
 * chosen entry.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b.u.v;

import c.d.a.b.b_2;
import c.d.a.g.a_2;
import c.d.a.h.c_2;

import com.mopub.common.util.Views;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each load relies on the fields set in loadBanner: the listener, the context, the main-thread
 * handler, and the size and cover settings from local extras.
 */
public class RecommendNativeBanner extends CustomEventBanner {
    public CustomEventBanner.CustomEventBannerListener mBannerListener;
    public Context context;
    public Handler uiHandler;
    public FrameLayout nativeAdView;
    /**
     * Default layout to inflate. A "LayoutId" local extra replaces it, and the replacement must
     * contain views with the same ids that loadView looks up.
     */
    public int AD_LAYOUT_ID = b_2.native_admob_banner;
    /**
     * Shared by every instance. It is rebuilt only when empty, and each load removes the entry it
     * shows. With three eligible entries, three loads show each entry once, and the fourth load
     * parses the config again.
     */
    public static ArrayList<a_2> randomList = new ArrayList<>();
    public a_2 selfAd;
    /**
     * -1 equals FrameLayout.LayoutParams.MATCH_PARENT, so without an "adWidth" extra the ad fills
     * the wrapper's width.
     */
    public int width = -1;
    public int height = -1;
    public boolean loadCover;
    /**
     * Called with the cover ImageView and the decoded bitmap's pixel size just before the bitmap
     * is set, so the caller can resize the view to fit.
     */
    public c.d.a.f.a_2 coverSizeChangeListener;
    public String mopubAdId = null;

    /**
     * Copies optional settings by key, casting each value to the type its field needs, so a value
     * of another type throws ClassCastException. Absent keys leave the current values, and a null
     * map changes nothing.
     */
    private void checkLocalExtras(Map<String, Object> localExtras) {
        if (localExtras != null) {
            if (localExtras.containsKey("LayoutId")) {
                this.AD_LAYOUT_ID = (Integer) localExtras.get("LayoutId");
            }
            if (localExtras.containsKey("adWidth")) {
                this.width = (Integer) localExtras.get("adWidth");
            }
            if (localExtras.containsKey("adHeight")) {
                this.height = (Integer) localExtras.get("adHeight");
            }
            if (localExtras.containsKey("adLoadCover")) {
                this.loadCover = (Boolean) localExtras.get("adLoadCover");
            }
            if (localExtras.containsKey("adMopubId")) {
                this.mopubAdId = (String) localExtras.get("adMopubId");
            }
            if (localExtras.containsKey("coverSizeListener")) {
                this.coverSizeChangeListener = (c.d.a.f.a_2) localExtras.get("coverSizeListener");
            }
        }
    }

    @Override
    public void loadBanner(Context context, CustomEventBanner.CustomEventBannerListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        this.mBannerListener = listener;
        this.context = context;
        // Height gets a default before the extras are read, so an "adHeight" extra still overrides
        // it.
        this.height = v.a(context, 50.0F);
        this.checkLocalExtras(localExtras);
        // An empty or null config fails the load at once with ADAPTER_CONFIGURATION_ERROR, and no
        // handler is created.
        String config = v.c(context);
        if (TextUtils.isEmpty(config)) {
            this.mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        } else {
            // The handler is bound to the main looper because the image threads in loadView post
            // their view updates through it.
            if (context != null) {
                this.uiHandler = new Handler(context.getMainLooper());
            }
            this.loadRecommend(config);
        }
    }

    /**
     * Reports exactly one outcome: NETWORK_NO_FILL when no entry is available, INTERNAL_ERROR when
     * the view cannot be built, otherwise onBannerLoaded with the wrapper.
     */
    private void loadRecommend(String config) {
        this.selfAd = this.fetchRecommend(config);
        if (this.selfAd == null) {
            this.mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        } else {
            View view = this.loadView();
            if (view != null) {
                if (this.mBannerListener != null) {
                    this.mBannerListener.onBannerLoaded(view);
                }
            } else if (this.mBannerListener != null) {
                this.mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
            }

        }
    }

    /**
     * Parses the config only while the shared pool is empty, then picks a random pooled entry and
     * removes it. If the pool is still empty, it returns whatever selfAd already holds.
     */
    private a_2 fetchRecommend(String config) {
        if (randomList.isEmpty()) {
            try {
                JSONArray entries = new JSONArray(config);

                // A JSONException aborts the loop, but entries already added stay in the pool.
                for (int i = 0; i < entries.length(); ++i) {
                    JSONObject jsonObject = entries.getJSONObject(i);
                    String pkName = jsonObject.optString("package", "");
                    c_2 installCache = c_2.a();
                    Context context = this.context;
                    boolean installed = true;
                    // Installed state is cached per package once it has been looked up
                    if (installCache.a == null || !installCache.a.containsKey(pkName)) {
                        // getPackageInfo throws when the package is absent, and that is caught and
                        // turned into a null result, so "not found" and lookup errors both count
                        // as not installed.
                        PackageInfo packageInfo;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(pkName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                        } catch (Exception ex) {
                            packageInfo = null;
                        } catch (Error err) {
                            packageInfo = null;
                            err.printStackTrace();
                        }

                        // When the cache map is null, the result is not stored and the lookup
                        // repeats on every parse.
                        if (packageInfo == null) {
                            installed = false;
                            if (installCache.a != null) {
                                installCache.a.put(pkName, false);
                            }
                        } else {
                            if (installCache.a != null) {
                                installCache.a.put(pkName, true);
                            }
                        }
                    } else {
                        installed = installCache.a.get(pkName);
                    }

                    // An entry is a candidate only if the package is not installed and v.a with
                    // the package name and 1 returns false.
                    if (!installed && !v.a(this.context, pkName, 1)) {
                        a_2 ad = new a_2();
                        String url = jsonObject.optString("market_url", "");
                        ad.e = url;
                        String appName = jsonObject.optString("app_name", "");
                        ad.c = appName;
                        String des = jsonObject.optString("app_des", "");
                        ad.d = des;
                        String appIcon = jsonObject.optString("app_icon", "");
                        ad.a = appIcon;
                        String action = jsonObject.optString("action", "");
                        ad.f = action;
                        String appCover = jsonObject.optString("app_cover", "");
                        ad.b = appCover;
                        // Entries without an app_cover value are dropped even when the cover is
                        // not going to be loaded.
                        if (!appCover.equals("")) {
                            randomList.add(ad);
                        }
                    }
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        if (randomList.size() > 0) {
            // nextInt(size) returns 0 to size-1. For example, with a size of 2 it picks index 0 or
            // 1, and the removal leaves one entry.
            this.selfAd = randomList.get((new Random()).nextInt(randomList.size()));
            randomList.remove(this.selfAd);
        }

        return this.selfAd;
    }

    /**
     * Builds the wrapper and inflated ad view, or returns null if inflation or any setup step
     * throws. The selfAd fields must already be set.
     */
    private View loadView() {
        this.nativeAdView = new FrameLayout(this.context);
        View adView = null;

        try {
            // Inflated with no parent, so the size comes from the LayoutParams used when it is
            // added to the wrapper below.
            adView = LayoutInflater.from(this.context).inflate(this.AD_LAYOUT_ID, null, false);
        } catch (Exception inflateException) {
            inflateException.printStackTrace();
        }

        if (adView == null) {
            return null;
        } else {
            try {
                TextView titleTv = adView.findViewById(c.d.a.b.a_2.admob_native_title);
                TextView descTv = adView.findViewById(c.d.a.b.a_2.admob_native_desc);
                View ctaTv = adView.findViewById(c.d.a.b.a_2.admob_native_btn);
                final ImageView iconImageView = adView.findViewById(c.d.a.b.a_2.admob_native_icon);
                final ImageView coverImageView = adView.findViewById(c.d.a.b.a_2.admob_native_cover);
                // Each view is optional in the layout. Empty text hides the title or description
                // with GONE, so the space it would take collapses.
                if (titleTv != null) {
                    if (TextUtils.isEmpty(this.selfAd.c)) {
                        titleTv.setVisibility(View.GONE);
                    } else {
                        titleTv.setText(Html.fromHtml(this.selfAd.c));
                    }
                }

                if (descTv != null) {
                    if (TextUtils.isEmpty(this.selfAd.d)) {
                        descTv.setVisibility(View.GONE);
                    } else {
                        descTv.setText(this.selfAd.d);
                    }
                }

                // The call-to-action view gets the "action" text only when it is a TextView. An
                // empty action still sets empty text.
                if (ctaTv != null && ctaTv instanceof TextView) {
                    ((TextView) ctaTv).setText(this.selfAd.f);
                }

                // Decoding runs on a worker thread. If the file is missing, nothing is posted and
                // the icon keeps its layout state.
                if (iconImageView != null) {
                    Thread iconThread = new Thread(new Runnable() {
                        public void run() {
                            try {
                                File iconFile = new File(RecommendNativeBanner.this.selfAd.a);
                                if (iconFile.exists()) {
                                    final Bitmap iconBitmap = BitmapFactory.decodeFile(RecommendNativeBanner.this.selfAd.a);
                                    // Views may only be changed on the main thread, so the decoded
                                    // bitmap is applied through the main-looper handler.
                                    RecommendNativeBanner.this.uiHandler.post(new Runnable() {
                                        public void run() {
                                            if (iconImageView != null) {
                                                try {
                                                    if (iconBitmap != null && !iconBitmap.isRecycled()) {
                                                        if (iconImageView != null) {
                                                            iconImageView.setImageBitmap(iconBitmap);
                                                        }

                                                        if (iconImageView.getVisibility() != View.VISIBLE) {
                                                            iconImageView.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        // A failed decode hides the icon with GONE.
                                                        iconImageView.setVisibility(View.GONE);
                                                    }
                                                } catch (Exception uiException) {
                                                    uiException.printStackTrace();
                                                }
                                            }

                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } catch (Error err) {
                                err.printStackTrace();
                            }

                        }
                    });
                    iconThread.start();
                }

                // The cover is decoded only when "adLoadCover" was true and the layout has a cover
                // view.
                if (coverImageView != null && this.loadCover) {
                    Thread coverThread = new Thread(new Runnable() {
                        public void run() {
                            try {
                                File coverFile = new File(RecommendNativeBanner.this.selfAd.b);
                                if (coverFile.exists()) {
                                    // The screen width in pixels is passed as both size arguments,
                                    // along with the cover path and RGB_565.
                                    final Bitmap coverBitmap = v.a(RecommendNativeBanner.this.context.getResources().getDisplayMetrics().widthPixels, RecommendNativeBanner.this.context.getResources().getDisplayMetrics().widthPixels, RecommendNativeBanner.this.selfAd.b, Bitmap.Config.RGB_565);
                                    RecommendNativeBanner.this.uiHandler.post(new Runnable() {
                                        public void run() {
                                            if (coverImageView != null) {
                                                try {
                                                    if (coverBitmap != null && !coverBitmap.isRecycled()) {
                                                        if (coverImageView != null) {
                                                            if (RecommendNativeBanner.this.coverSizeChangeListener != null) {
                                                                RecommendNativeBanner.this.coverSizeChangeListener.a(coverImageView, coverBitmap.getWidth(), coverBitmap.getHeight());
                                                            }

                                                            coverImageView.setImageBitmap(coverBitmap);
                                                        }

                                                        if (coverImageView.getVisibility() != View.VISIBLE) {
                                                            coverImageView.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        // Unlike the icon, a failed cover uses INVISIBLE, so
                                                        // its space stays reserved.
                                                        coverImageView.setVisibility(View.INVISIBLE);
                                                    }
                                                } catch (Exception uiException) {
                                                    uiException.printStackTrace();
                                                }
                                            }

                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } catch (Error err) {
                                err.printStackTrace();
                            }

                        }
                    });
                    coverThread.start();
                }

                // The threads above may still be running; the wrapper is returned without waiting
                // for the images.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.width, this.height);
                this.nativeAdView.addView(adView, layoutParams);
                // The whole ad view is the click target, not only the call-to-action view.
                adView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (RecommendNativeBanner.this.selfAd != null) {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(RecommendNativeBanner.this.selfAd.e));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The first attempt targets the Play Store package. If that
                                // throws, the same URI is retried without a package so any handler
                                // can open it.
                                intent.setPackage("com.android.vending");
                                RecommendNativeBanner.this.context.startActivity(intent);
                            } catch (Exception storeException) {
                                storeException.printStackTrace();
                                try {
                                    Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse(RecommendNativeBanner.this.selfAd.e));
                                    fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    RecommendNativeBanner.this.context.startActivity(fallbackIntent);
                                } catch (Exception fallbackException) {
                                    fallbackException.printStackTrace();
                                }
                            }

                            // The click is reported after either attempt, even when both failed to
                            // start an activity.
                            if (RecommendNativeBanner.this.mBannerListener != null) {
                                RecommendNativeBanner.this.mBannerListener.onBannerClicked();
                            }
                        }

                    }
                });
                return this.nativeAdView;
            } catch (Exception viewException) {
                viewException.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Detaches the wrapper from its parent and clears the shown entry. The static pool is kept, so
     * later loads continue with the remaining entries.
     */
    @Override
    public void onInvalidate() {
        if (this.nativeAdView != null) {
            Views.removeFromParent(this.nativeAdView);
            this.nativeAdView = null;
        }

        this.selfAd = null;
    }
}
