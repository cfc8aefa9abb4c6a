// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.ui.view;

public class m_2 {
    public static void a(m_2 target, float first, float second) {
    }

    public static void a(m_2 target, android.view.View view) {
    }
}
