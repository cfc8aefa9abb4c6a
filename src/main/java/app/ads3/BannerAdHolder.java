/*
 * Handles the outcome of one ad load. On success it wraps the ad view: views tagged with the
 * banner flag go in a centered frame, and all others go in an inflated card. It then stamps
 * loadTime and, if an owner slot is set, becomes that slot's secondary holder, destroys the
 * previous holder's loader and attaches its wrapper to each queued editor that has a container. On
 * failure it cancels the owner's timeout if this holder is the primary, then detaches from slot
 * and owner. loadTime -1 marks no usable ad, and isExpired also treats ads older than 30 minutes
 * as stale.
 */
package app.ads3;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.mediation.AdListenerNode;
import ads.mediation.AdSlotBase;
import ads.mediation.CacheEditor;
import ads.mediation.NativeAdCallback;
import ads.mediation.NativeAdHolder;

import app.ads.AppGlobals;
import app.ui2.AppUtils;

import java.util.Iterator;

import screen.mirroring.screenmirroring.R;

/**
 * Receives a loaded banner ad, wraps it in a container for display and passes it
 * to the containers waiting in its owner slot.
 */
public final class BannerAdHolder implements NativeAdCallback {
    /**
     * Millisecond timestamp of the last successful load, or -1 after a failure or release; a
     * holder that never loaded keeps 0.
     */
    public long loadTime;
    /**
     * The wrapper built in onAdLoaded, not the raw ad view; this is what queued containers
     * receive.
     */
    public View view;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Must be set before release runs, because release reads its primary without a null check.
     */
    public HomeAdSlot slot;
    /**
     * Destroyed and cleared by the next holder that loads into the same owner.
     */
    public NativeAdHolder loader;
    /**
     * When null, a load result is only stored locally: nothing is canceled, replaced or pushed to
     * containers.
     */
    public AdSlotBase owner;

    /**
     * Called when the banner ad fails to load.
     * The error code is not used.
     */
    @Override
    public final void onAdLoadFailed(int err) {
        AdSlotBase slotBase = owner;
        if (slotBase != null) {
            // Only the primary holder is tied to the slot's timeout task, so only it cancels that
            // task.
            if (this == slotBase.primary) {
                AppGlobals.INSTANCE.cancel(slotBase.timeoutTask);
            }
            release();
        }
        // Also reached when there is no owner, which skips the detach above.
        loadTime = -1L;
    }

    /** Detaches this holder from its slot and owner and marks it as not loaded. */
    public final void release() {
        loadTime = -1L;
        // The slot's primary is cleared only while it still points here, so a different primary
        // set meanwhile stays in place.
        if (this == slot.primary) {
            slot.primary = null;
        }
        owner = null;
        loadTime = -1L;
    }

    /** Returns true if nothing is loaded or the loaded view is older than 30 minutes. */
    public final boolean isExpired() {
        long loaded = loadTime;
        // Example: loaded at 1,000,000 ms and checked at 2,800,001 ms gives 1,800,001 ms, over the
        // 1,800,000 ms limit, so expired; a loadTime of 0 fails both tests and counts as not
        // expired.
        return loaded == -1L || (loaded > 0 &&
                System.currentTimeMillis() - loaded > 30*60*1000);
    }

    /**
     * Builds the wrapper, records the load time, then hands the ad to the owner slot and its
     * waiting containers.
     */
    @Override
    public final void onAdLoaded(View view) {
        if (view == null) {
            // A null view goes down the failure path with a fixed error code.
            onAdLoadFailed(-1025);
            return;
        }
        Context context = view.getContext();
        Pair<View, FrameLayout.LayoutParams> wrapped;
        if (Boolean.TRUE.equals(view.getTag(R.id.tagID_banner_ad_flag))) {
            FrameLayout.LayoutParams bannerParams;
            ViewGroup container = new FrameLayout(context);
            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
            // Copies the ad's own width and height so its size is kept inside the frame.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(viewParams);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            container.addView(view, lp);
            // Full width, height of the content.
            bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4 dp on every side; at density 2.5 that is 10 px.
            int margin = AppUtils.dpToPx(context, 4.0f);
            bannerParams.bottomMargin = margin;
            bannerParams.topMargin = margin;
            bannerParams.rightMargin = margin;
            bannerParams.leftMargin = margin;
            bannerParams.gravity = Gravity.CENTER;
            wrapped = new Pair<>(container, bannerParams);
        } else {
            // Wrap the ad in a card container
            ViewGroup cardView = (ViewGroup) LayoutInflater
                    .from(view.getContext()).inflate(R.layout.card_ad_layout, null, false);

            // At density 2 the card gets 32 px side margins, a 10 px top margin (half of 20) and a
            // 20 px bottom margin.
            int hMargin = AppUtils.dpToPx(context, 16);
            int vMargin = AppUtils.dpToPx(context, 10);
            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerParams.leftMargin  = hMargin;
            bannerParams.rightMargin = hMargin;
            bannerParams.topMargin    = vMargin / 2;
            bannerParams.bottomMargin = vMargin;
            bannerParams.gravity = Gravity.CENTER_HORIZONTAL;
            cardView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            wrapped = new Pair<>(cardView, bannerParams);
        }
        layoutParams = wrapped.second;
        this.view = wrapped.first;
        // Set only after view and layoutParams, so a fresh timestamp always comes with a ready
        // wrapper.
        loadTime = System.currentTimeMillis();

        AdSlotBase slotBase = owner;
        if (slotBase != null) {
            if (this == slotBase.primary) {
                AppGlobals.INSTANCE.cancel(slotBase.timeoutTask);
            }
            // Replace the previously loaded holder of the slot with this one
            BannerAdHolder old = slotBase.secondary;
            if (old != null) {
                // The old holder is released before its loader is destroyed, so it has dropped its
                // slot and owner links first.
                old.release();
                NativeAdHolder loader = old.loader;
                if (loader != null) {
                    loader.destroy(false);
                    old.loader = null;
                }
            }
            slotBase.secondary = this;
            // Push the view to all waiting containers
            Iterator iterator = slotBase.queue.iterator();
            while (iterator.hasNext()) {
                CacheEditor editor = ((AdListenerNode) iterator.next()).editor;
                ViewGroup container = (ViewGroup) editor.entry;
                // Editors without a container get no view, but the primary check below still runs
                // for them.
                if (container != null) {
                    editor.attachView(this.view, layoutParams);
                }
                // editor.value must be an AdSlotBase or the cast throws; any such slot still
                // naming this holder as primary has that link cleared.
                AdSlotBase other = (AdSlotBase) editor.value;
                if (other.primary == this) {
                    other.primary = null;
                }
            }
        }
    }

    @Override
    public final void onAdClicked() {
        // no-op
    }
}
