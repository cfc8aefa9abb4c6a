// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package com.google.android.gms.internal.play_billing;

public class zzca {
    public static com.google.android.gms.internal.play_billing.zzca zzk() {
        return null;
    }

    public static java.util.List zzj(java.util.List list) {
        return null;
    }
}
