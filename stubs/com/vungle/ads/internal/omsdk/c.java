// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.omsdk;

public class c {
    public static void a(com.vungle.ads.internal.omsdk.c target) {
    }
}
