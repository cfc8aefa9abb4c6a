// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.ads.nativead;

public class h {
    public h b;
    public void zzdC(Object wrapped) throws android.os.RemoteException { }
}
