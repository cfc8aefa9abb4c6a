// Stand-in for an internal class of the Play Billing library (obfuscated name); plain, never reached.
package com.google.android.gms.internal.play_billing;

public final class zzbl {
    public static void zzc(Object value, String message) {
    }
}
