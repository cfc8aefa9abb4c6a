// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import java.util.concurrent.Executor;

public class x4_2 {
    public static void e(x4_2 target, Executor executor, b_2 callback) {
    }

    public static class b_2 {
    }
}
