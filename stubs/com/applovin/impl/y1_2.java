// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class y1_2 {
    public static void a(y1_2 target, com.applovin.impl.b_2 value, x4_2 extra) {
    }
}
