// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import java.util.List;

import callback.AdCallback;

public class g1_2 {
    public static void b(g1_2 target, h1_2 value, AdCallback callback) {
    }

    public static void a(g1_2 target, List values, AdCallback callback) {
    }
}
