// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.ui;

public class x_2 {
    public static void a(boolean value, com.vungle.ads.internal.ui.x_2 target) {
    }

    public static void a(com.vungle.ads.internal.ui.view.n_2 target, String value) {
    }
}
