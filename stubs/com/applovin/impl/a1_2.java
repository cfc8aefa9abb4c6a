// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import android.app.Activity;

public class a1_2 {
    public static void b(a1_2 target, w0_2 value, Activity activity) {
    }
}
