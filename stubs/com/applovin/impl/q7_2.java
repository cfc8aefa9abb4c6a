// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class q7_2 {
    public static void b(com.applovin.impl.sdk.l_2 target, String value, com.applovin.impl.sdk.ad.b_2 ad) {
    }
}
