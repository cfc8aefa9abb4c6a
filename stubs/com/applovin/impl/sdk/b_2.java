// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(com.applovin.impl.sdk.b_2 target) {
    }
}
