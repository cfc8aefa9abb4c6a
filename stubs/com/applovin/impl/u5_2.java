// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class u5_2 {
    public static void e(u5_2 target, i5 value, h5_2.a_2 extra) {
    }
}
