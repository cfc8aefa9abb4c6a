package app.ads3;

import ads.mediation.AdUnitConfig;

/**
 * Ad unit configurations for the app's ad slots. Where a lookup name such as
 * {@code ADID_SPLASH} is given, it comes before the placement IDs.
 */
public abstract class AdUnitIds {

    /** Configuration without a lookup name. */
    public static final AdUnitConfig defaultAdId     = new AdUnitConfig(new String[]{"YOUR_DEFAULT_AD_UNIT_ID"});

    /**
     * The splash, banner, home banner and rewarded entries each pass a lookup name ahead of one
     * placement ID.
     */
    public static final AdUnitConfig splashAdId      = new AdUnitConfig("ADID_SPLASH", new String[]{"YOUR_SPLASH_AD_UNIT_ID"});

    public static final AdUnitConfig bannerAdId      = new AdUnitConfig("ADID_Banner", new String[]{"YOUR_BANNER_AD_UNIT_ID"});

    /**
     * This is the only entry whose placement ID carries an "amz|" prefix.
     */
    public static final AdUnitConfig homeBannerAdId  = new AdUnitConfig("ADID_HomeBanner", new String[]{"amz|YOUR_HOME_BANNER_AD_UNIT_ID"});

    public static final AdUnitConfig rewardedAdId    = new AdUnitConfig("ADID_RV", new String[]{"YOUR_REWARDED_AD_UNIT_ID"});

}
