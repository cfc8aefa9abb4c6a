// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.ads;

public class zzcaq {
    public static com.google.android.gms.internal.ads.zzcaq zza(android.content.Context context) {
        return null;
    }

    public void zzh(Throwable error, String where) {
    }
}
