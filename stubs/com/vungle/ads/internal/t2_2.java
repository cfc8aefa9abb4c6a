// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal;

public class t2_2 {
    public static void a(com.vungle.ads.internal.t2_2 target) {
    }
}
