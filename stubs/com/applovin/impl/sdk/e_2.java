// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk;

public class e_2 {
    public static void d(e_2 target, d.a_2 event) {
    }
}
