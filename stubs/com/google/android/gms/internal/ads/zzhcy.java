// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.ads;

public class zzhcy {
    public static Object zza(Object value) {
        return null;
    }

    public static async.ResultFuture zzc(Throwable error) {
        return null;
    }
}
