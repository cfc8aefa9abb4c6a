package androidx.activity;

import ads.mediation.AdSlotBase;
import app.ads3.BannerAdHolder;

/**
 * The home ad slot's load timeout, posted when a load starts and cancelled when it ends.
 */
public final class SlotLoadTimeout implements Runnable {
    public final Object target;
    public final int kind;

    public SlotLoadTimeout(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * A primary load still running when the timeout fires counts as failed and is torn down, so
     * the next resume starts a fresh one.
     */
    @Override
    public final void run() {
        AdSlotBase slot = (AdSlotBase) this.target;
        BannerAdHolder holder = slot.primary;
        if (holder != null) {
            holder.onAdLoadFailed(-1);
            if (holder.loader != null) {
                holder.loader.destroy(false);
                holder.loader = null;
            }
        }
    }
}
