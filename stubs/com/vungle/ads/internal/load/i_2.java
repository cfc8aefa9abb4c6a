// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.load;

public class i_2 {
    public static void i(com.vungle.ads.internal.load.i_2 target) {
    }
}
