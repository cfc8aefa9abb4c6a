// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.ads;

public class zzfma {
    public android.net.Uri zza(android.net.Uri uri, android.content.Context context, android.webkit.WebView view, Object extra) throws com.google.android.gms.internal.ads.zzbbe {
        return null;
    }
}
