// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.util;

public class y_2 {
    public static void b(session.ConfigSession session) {
    }
}
