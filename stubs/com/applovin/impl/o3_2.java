// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class o3_2 {
    public static Object h(m5_2 value) {
        return null;
    }
}
