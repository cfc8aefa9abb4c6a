// Stand-in for AppLovin's Google mediation adapter (com.applovin.mediation.adapters.GoogleMediationAdapter); plain, used only by library cases of merged classes.
package com.applovin.mediation.adapters;

public class GoogleMediationAdapter {
    /** Library-internal hook (obfuscated name); plain, never reached. */
    public static void a(GoogleMediationAdapter adapter, String id, com.google.android.gms.internal.ads.zzcdk reward) {
    }
}
