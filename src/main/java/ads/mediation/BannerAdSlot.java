/*
 * Loads one banner for an ad unit key by trying its resolved ids in order until one loads. Ids
 * with the "android|" prefix go to a NativeBannerAdHolder; all other ids go to a MAX banner view.
 * BannerAdListener feeds failures back into loadNextUnit, so the queue loses one id per failure.
 * When the queue is empty, the slot held by the AdController in listener is destroyed. Nulling
 * context marks the slot as torn down, and loadBannerAd then does nothing.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.ads.MaxAdView;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import ads.max.BannerSize;
import app.ads.AppGlobals;
import app.ads2.NativeBannerAdHolder;
import app.shared.CacheStore;
import ads.banner.AdController;
import ads.banner.AdHub;

import java.util.ArrayDeque;
import java.util.Arrays;

import screen.mirroring.screenmirroring.R;

public final class BannerAdSlot {


    /**
     * Filled once from resolveIds in order and consumed by poll. ArrayDeque rejects null elements,
     * so a null from poll can only mean the queue is empty.
     */
    public final ArrayDeque pendingUnits;

    public Context context;

    /**
     * Adaptive width in dp, used only for ADAPTIVE_BANNER. A value of 0 selects the fixed size
     * given by adFormat.
     */
    public final int bannerWidth;

    public final BannerSize adFormat;

    public final BannerAdListener adListener;

    public final String adUnitKey;

    public MaxAdView adView;

    public NativeBannerAdHolder nativeBannerHolder;

    public boolean loaded;

    /**
     * The id being tried, used in tracking calls. It becomes null once the queue is exhausted.
     */
    public String currentUnitId;

    /**
     * Its target is cast to AdController. It is notified on load and used for teardown when the
     * queue runs out.
     */
    public CacheStore listener;

    public BannerAdSlot(Context ctx, AdUnitConfig cfg, BannerSize format, int width) {
        this.adUnitKey = cfg.key;
        this.context = ctx;
        this.pendingUnits = new ArrayDeque<>(Arrays.asList(cfg.resolveIds()));
        this.adFormat = format;
        // Pixels are converted to dp. With width 1080 and density 2.75, 392.7 truncates to 392.
        // With width 1 and density 3, 0.33 truncates to 0 and max lifts it to 1. A non-positive
        // width or any other format gives 0.
        this.bannerWidth = format == BannerSize.ADAPTIVE_BANNER ?
                (width > 0 ? Math.max(1, (int)((float) width / ctx.getResources().getDisplayMetrics().density)) : 0) : 0;
        this.adListener = new BannerAdListener(this);
    }

    /**
     * Destroys the holder's loader and the NativeAdHolder kept in its refresh load, then drops the
     * holder.
     */
    public final void releaseCurrent() {
        NativeBannerAdHolder nativeHolder = this.nativeBannerHolder;
        if(nativeHolder != null) {
            nativeHolder.adLoader.destroy(true);
            androidx.recyclerview.widget.NativeBannerRefreshLoad refreshLoad = nativeHolder.refreshLoad;
            if(refreshLoad != null) {
                ((NativeAdHolder)refreshLoad.adHolder).destroy(true);
            }

            // The holder is cleared and flagged released even when it has no refresh load.
            nativeHolder.refreshLoad = null;
            nativeHolder.released = true;
            this.nativeBannerHolder = null;
        }
    }

    public final void loadBannerAd(String unitId) {
        // A torn-down slot neither loads nor advances its queue.
        if(this.context == null) {
            return;
        }

        // Every remaining id meets the same check, so while the limit holds the queue drains id by
        // id until loadNextUnit reaches its empty-queue teardown.
        if(AdDailyLimit.isDailyLimitReached()) {
            AdEventTracker.getInstance().trackFailure(3412, this.adUnitKey, this.currentUnitId);
            loadNextUnit();
        } else {
            int width = this.bannerWidth;

            try {
                MaxAdView adView;
                if(width > 0) {
                    if(width <= 0) {
                        throw new IllegalArgumentException("Banner width must be positive");
                    }

                    MaxAdViewConfiguration config = MaxAdViewConfiguration.builder()
                            .setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                            .setAdaptiveWidth(width)
                            .build();
                    adView = new MaxAdView(unitId, MaxAdFormat.BANNER, config);
                } else {
                    adView = new MaxAdView(unitId);
                }

                // The view is stored and given its listener before loadAd, so callbacks can find
                // it through slot.adView.
                this.adView = adView;
                adView.setListener(this.adListener);

                Size size;
                if(width > 0) {
                    // The adaptive height comes from the width in dp. Fixed banners use the size
                    // of their format.
                    size = BannerSize.adaptiveSizeForWidth(this.context, width);
                } else {
                    size = this.adFormat.getSize();
                }

                adView.setLayoutParams(new FrameLayout.LayoutParams(size.getWidth(), size.getHeight()));
                adView.loadAd();
                AdEventTracker.getInstance().trackRequest(this.adUnitKey, this.currentUnitId);
            } catch(Exception e) {
                e.printStackTrace();
                loadNextUnit();
            }
        }
    }

    public final void loadNextUnit() {
        // poll returns null on an empty deque, which selects the teardown branch below.
        String unitId = (String)this.pendingUnits.poll();
        this.currentUnitId = unitId;

        if(unitId == null) {
            CacheStore listener = this.listener;
            if(listener != null) {
                // Teardown acts on controller.bannerSlot, the slot the controller holds, not
                // necessarily this instance.
                AdController controller = (AdController)listener.target;

                BannerAdSlot slot = controller.bannerSlot;

                if(slot.adView != null) {
                    slot.adView.destroy();
                    slot.adView = null;
                }

                slot.releaseCurrent();
                slot.context = null;

                // AdHub's current slot is cleared only when it is the slot just torn down, so a
                // newer slot stays in place.
                if(AdHub.getInstance().currentSlot == slot) {
                    AdHub.getInstance().currentSlot = null;
                }

                ViewGroup containerView = AdHub.getInstance().container;
                if(!(containerView == null || (containerView.getChildCount() == 0))) {
                    View child = containerView.getChildAt(0);
                    if(Boolean.TRUE.equals(child.getTag(R.id.tagID_self_ad_flag))) {
                    }
                }
            }
            return;
        }
        // Empty ids are skipped by recursing. For ["", "x"], "" is polled and skipped, then "x" is
        // loaded.
        if(!TextUtils.isEmpty(unitId)) {
            // "android|" entries are loaded through a native banner holder
            if(unitId != null && unitId.startsWith("android|")) {
                // The 8-character prefix is stripped: "android|abc" becomes "abc".
                String placementId = unitId.substring(8);
                NativeBannerAdHolder holder = new NativeBannerAdHolder(placementId);
                NativeBannerAdHolder current = this.nativeBannerHolder;
                // A native holder from an earlier id is released before the new one takes over the
                // slot.
                if(current != null) {
                    if(current != holder) {
                        releaseCurrent();
                    }
                }
                // The new holder reports back through a CacheStore wrapping this slot.
                holder.callbacks = new CacheStore(this);
                holder.adLoader.loadAd();
            } else {
                if(AppGlobals.isReady()) {
                    loadBannerAd(unitId);
                } else {
                    // Deferred until AppGlobals is ready.
                    AppGlobals.post(new DispatchRunnable(1, this, unitId));
                }
            }
        } else {
            loadNextUnit();
        }
    }
}
