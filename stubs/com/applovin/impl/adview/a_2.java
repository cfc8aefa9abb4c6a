// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.adview;

public class a_2 {
    public static void n(a_2 target, String first, String second) {
    }
}
