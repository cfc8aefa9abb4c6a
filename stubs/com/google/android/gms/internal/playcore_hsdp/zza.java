// Stand-in for an internal class of the Google Play HSDP library (renamed); plain, never reached.
package com.google.android.gms.internal.playcore_hsdp;

public class zza {
    public android.os.Parcel zza() {
        return null;
    }

    public void zzb(int code, android.os.Parcel data) throws android.os.RemoteException {
    }
}
