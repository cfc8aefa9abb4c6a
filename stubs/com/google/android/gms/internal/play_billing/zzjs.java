// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package com.google.android.gms.internal.play_billing;

public enum zzjs {
    EXECUTE_ASYNC_TIMEOUT,
    ERROR_IN_ACTIVITY_RESULT;

    public int zza() {
        return 0;
    }
}
