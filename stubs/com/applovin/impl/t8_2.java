// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import android.webkit.WebView;

public class t8_2 {
    public static void d(WebView view, String value, x4_2 extra) {
    }
}
