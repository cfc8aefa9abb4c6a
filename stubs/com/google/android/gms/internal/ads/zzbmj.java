// Stand-in for an internal interface of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.ads;

public interface zzbmj {
    void zza(android.widget.ImageView.ScaleType scaleType);
}
