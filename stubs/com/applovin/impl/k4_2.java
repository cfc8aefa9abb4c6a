// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import android.view.View;

import java.util.List;

public class k4_2 {
    public static void f(k4_2 target, View view, List values) {
    }

    public static void a(k4_2 target, String value, Runnable runnable) {
    }
}
