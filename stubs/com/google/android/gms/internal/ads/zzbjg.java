// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.ads;

public class zzbjg {
    public static Object zznH;
    public static Object zzeR;
    public static Object zzmF;

    public static void zza(android.content.Context context) {
    }
    public static zzbix zzhZ;
}
