// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk;

public class o_2 {
    public static void a(o_2 target, Long value, Object extra) {
    }
}
