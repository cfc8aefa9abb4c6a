// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.ui;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class l_2 {
    public static WindowInsetsCompat a(l_2 target, View view, WindowInsetsCompat insets) {
        return null;
    }
}
