// Stand-in for a class of the Vungle SDK; plain, never reached.
package com.vungle.ads;

public class NativeAd {
    public static void a(com.vungle.ads.NativeAd ad, android.view.View view) {
    }
}
