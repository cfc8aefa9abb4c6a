// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package com.google.android.gms.internal.play_billing;

public class zzc {
    public static void zzn(String tag, String message) {
    }

    public static com.android.billingclient.api.BillingResult zzi(android.content.Intent intent, String tag) {
        return null;
    }
}
