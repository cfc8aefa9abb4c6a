package app.ads3;

import ads.mediation.AdSlotBase;
import ads.mediation.AdUnitConfig;

/**
 * Ad slot whose shared instance is kept in {@link #instance}.
 */
public final class HomeAdSlot extends AdSlotBase {

    /** Shared instance of this slot. */
    public static HomeAdSlot instance;

    /**
     * Starts as EMPTY; the field is not final and can be reassigned.
     */
    public static AdUnitConfig defaultAdId = AdUnitConfig.EMPTY;

    public HomeAdSlot(AdUnitConfig adUnitConfig) {
        super(adUnitConfig);
    }
}
