// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.load;

public class k_2 {
    public static void a(l_2 target, com.vungle.ads.internal.model.j3_2 value, com.vungle.ads.internal.network.o_2 extra) {
    }

    public static void a(l_2 target, Throwable error) {
    }
}
