// Stand-in for an AppLovin mediation adapter listener (com.applovin.mediation.adapters.AppLovinAdapterAdViewListener); plain, used only by library cases of merged classes.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    /** Library-internal hook (obfuscated name); plain, never reached. */
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
