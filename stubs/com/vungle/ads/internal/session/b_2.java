// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.session;

public class b_2 {
    public static void b(java.io.File file) {
    }

    public static void a(java.io.File file, String value) {
    }
}
