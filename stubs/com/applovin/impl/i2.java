// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import java.util.List;

public class i2 {
    public static void b(i2 target, h2_2 value, List values) {
    }
}
