// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class y3_2 {
    public static Object b(Long value) {
        return null;
    }
}
