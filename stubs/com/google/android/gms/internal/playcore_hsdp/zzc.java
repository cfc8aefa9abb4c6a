// Stand-in for an internal class of the Google Play HSDP library (renamed); plain, never reached.
package com.google.android.gms.internal.playcore_hsdp;

public class zzc {
    public static void zzc(android.os.Parcel parcel, android.os.Parcelable value) {
    }

    public static void zzd(android.os.Parcel parcel, Object value) {
    }
}
