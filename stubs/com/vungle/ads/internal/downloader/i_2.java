// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.downloader;

public class i_2 {
    public static void a(i_2 target, l_2 request, e_2 extra) {
    }
}
