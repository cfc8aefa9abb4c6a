// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

public class h5_2 {
    public static class a_2 {
    }
}
