// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class c3_2 {
    public static Object y(m5_2 value) {
        return null;
    }

    public static Object v(m5_2 value) {
        return null;
    }

    public static Object u(m5_2 value) {
        return null;
    }

    public static Object w(m5_2 value) {
        return null;
    }

    public static Object x(m5_2 value) {
        return null;
    }
}
