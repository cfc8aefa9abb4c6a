// Stand-in for an internal class of the Vungle SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.ui.view;

public class k_2 {
    public static void a(com.vungle.ads.internal.n1_2 target, android.view.View view) {
    }
}
