// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {
    }
}
