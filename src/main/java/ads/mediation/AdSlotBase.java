/*
 * Abstract base for an ad slot. It keeps the slot's AdUnitConfig and a load-timeout task built for
 * this slot at construction. It also holds two banner holder references and a raw LinkedList
 * queue.
 */
package ads.mediation;

import app.ads3.BannerAdHolder;

import java.util.LinkedList;

public abstract class AdSlotBase {


    public final AdUnitConfig config;


    public final androidx.activity.SlotLoadTimeout timeoutTask;

    public BannerAdHolder primary;

    public BannerAdHolder secondary;

    public final LinkedList queue;


    public AdSlotBase(AdUnitConfig cfg) {
        this.config = cfg;
        this.timeoutTask = new androidx.activity.SlotLoadTimeout(this, 7);
        this.queue = new LinkedList();
    }
}
