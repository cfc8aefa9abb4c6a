package ads.banner;

import ads.mediation.AdUnitConfig;
import ads.mediation.BannerAdSlot;

/**
 * One BannerAdActivity's hold on the shared bottom banner: the slot it started.
 */
public final class AdController {
    /**
     * The bottom banner's unit ids, set by AppContextWrapper.init.
     */
    public static AdUnitConfig adUnitConfig = AdUnitConfig.EMPTY;

    public BannerAdSlot bannerSlot;
}
