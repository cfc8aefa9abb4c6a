// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.ui.view;

public class g {
    public static void a(com.vungle.ads.internal.ui.view.g target) {
    }
}
