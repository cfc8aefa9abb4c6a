// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.ads;

public class zzcfq {
    public zzcfq(String json, long timestamp) {
    }

    public long zzb() {
        return 0L;
    }

    public String zzd() {
        return null;
    }
}
