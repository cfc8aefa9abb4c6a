// Stand-in for AppLovin's native ad placer (com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer); plain, used only by library cases of merged classes.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    /** Library-internal hook (obfuscated name); plain, never reached. */
    public static void c(MaxAdPlacer placer) {
    }
}
