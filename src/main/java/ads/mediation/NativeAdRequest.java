/*
 * Tries an ad unit's resolved ids one at a time until a native ad loads. Plain ids use a
 * MaxNativeAdLoader. Its NativeAdEventHandler either renders the ad and hands the view to the
 * NativeAdHolder, or calls loadNextUnit again. "amz|" ids use a BannerAdController with a
 * LoadCallback instead. errorCode carries the latest failure: when the queue empties, the holder
 * is told that code and every resource is torn down with context cleared.
 */
package ads.mediation;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import callbacks.LoadCallback;
import app.ads.AppGlobals;
import app.ads2.BannerAdController;
import app.dispatch.TaskDispatcher;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class NativeAdRequest {

    public final String adUnitKey;

    /**
     * Reported as-is when no id is ever tried. If resolveIds yields an empty array, the first
     * loadNextUnit passes -100 to the holder.
     */
    public int errorCode = -100;

    public final NativeAdHolder listener;

    /**
     * Wraps the owning NativeAdHolder. NativeAdEventHandler destroys its payload when a click
     * reaches the daily limit.
     */
    public final TaskDispatcher callbackHolder;

    public final int layoutId;

    public final boolean mediumRectangle;

    public MaxAd loadedAd;

    /**
     * Set before loadAd so the handler can render through it. destroyNativeAd nulls it.
     */
    public MaxNativeAdLoader nativeLoader;

    public BannerAdController amazonSlot;

    public String currentUnitId;

    /**
     * Consumed by poll. ArrayDeque forbids null elements, so null only means the queue is empty.
     */
    public final ArrayDeque pendingUnits;

    /**
     * Cleared on teardown. The handler drops any ad that loads after that.
     */
    public Context context;

    public NativeAdRequest(AdUnitConfig config, Application context, int layoutId, boolean mediumRectangle, NativeAdHolder listener, TaskDispatcher callbackHolder) {
        adUnitKey = config.key;
        pendingUnits = new ArrayDeque<>(Arrays.asList(config.resolveIds()));
        this.context = context;
        this.listener = listener;
        this.layoutId = layoutId;
        this.mediumRectangle = mediumRectangle;
        this.callbackHolder = callbackHolder;
    }

    /**
     * The loaded ad is destroyed through the loader before the loader itself. Both fields end null
     * even when there was no loader.
     */
    public final void destroyNativeAd() {
        MaxNativeAdLoader loader = this.nativeLoader;
        if (loader != null) {
            MaxAd ad = this.loadedAd;
            if (ad != null) {
                loader.destroy(ad);
            }
            this.nativeLoader.destroy();
        }
        this.loadedAd = null;
        this.nativeLoader = null;
    }

    public final void loadNativeAd(String unitId) {
        // Every remaining id hits the same check while the limit holds. The queue then drains and
        // the holder receives 3412.
        if (AdDailyLimit.isDailyLimitReached()) {
            AdEventTracker.getInstance().trackFailure(3412, this.adUnitKey, this.currentUnitId);
            this.errorCode = 3412;
            loadNextUnit();
        } else {
            // An ad left from an earlier id is released before the loader field is replaced.
            if (this.loadedAd != null) {
                destroyNativeAd();
            }

            try {
                NativeAdEventHandler adListener = new NativeAdEventHandler(this, 0);
                MaxNativeAdLoader loader = new MaxNativeAdLoader(unitId);
                // Stored before loadAd so the handler's callbacks can find the loader on this
                // request.
                this.nativeLoader = loader;
                loader.setNativeAdListener(adListener);
                this.nativeLoader.loadAd();
                AdEventTracker.getInstance().trackRequest(this.adUnitKey, this.currentUnitId);
            } catch (Exception e) {
                e.printStackTrace();
                this.errorCode = 2456;
                loadNextUnit();
            }
        }
    }

    public final void loadNextUnit() {
        String next = (String) this.pendingUnits.poll();
        this.currentUnitId = next;
        // The holder hears the failure first, then the loader and banner controller are destroyed.
        if (next == null) {
            int loadError = this.errorCode;
            NativeAdHolder holder = this.listener;
            if (holder != null) {
                holder.onAdLoadFailed(loadError);
            }
            destroyNativeAd();
            BannerAdController amazonController = this.amazonSlot;
            if (amazonController != null) {
                amazonController.disabled = true;
                amazonController.registered = false;
                MaxAdView view = (MaxAdView) amazonController.adView;
                if (view != null) {
                    ((MaxAdView) amazonController.adView).setListener(null);
                    ((MaxAdView) amazonController.adView).destroy();
                    amazonController.adView = null;
                }
                this.amazonSlot = null;
            }
            this.context = null;
        } else {
            // Empty ids are skipped by recursion, with no change to errorCode.
            if (!TextUtils.isEmpty(next)) {
                // "amz|" entries are loaded through a banner controller instead of the native loader
                if (next.startsWith("amz|")) {
                    // The 4-character prefix is stripped: "amz|xyz" becomes "xyz".
                    String unitId = next.substring(4);
                    LoadCallback amazonAdListener = new LoadCallback(this);
                    BannerAdController newController = new BannerAdController(unitId, this.adUnitKey, !this.mediumRectangle);
                    BannerAdController oldController = this.amazonSlot;
                    // Any controller left from an earlier id is disabled and destroyed before the
                    // new one loads.
                    if (oldController != null) {
                        if (oldController != newController) {
                            if (oldController != null) {
                                oldController.disabled = true;
                                oldController.registered = false;
                                MaxAdView view = (MaxAdView) oldController.adView;
                                if (view != null) {
                                    ((MaxAdView) oldController.adView).setListener(null);
                                    ((MaxAdView) oldController.adView).destroy();
                                    oldController.adView = null;
                                }
                                this.amazonSlot = null;
                            }
                        }
                    }
                    if (AppGlobals.isReady()) {
                        newController.loadAd(amazonAdListener);
                    } else {
                        AppGlobals.post(new DispatchRunnable(3, newController, amazonAdListener));
                    }
                } else {
                    if (AppGlobals.isReady()) {
                        loadNativeAd(next);
                    } else {
                        AppGlobals.post(new DispatchRunnable(0, this, next));
                    }
                }

            } else {
                loadNextUnit();
            }
        }
    }
}
