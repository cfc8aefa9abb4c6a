// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.util;

import lambdas.ResultCallback;

public class p_2 {
    public static void a(String value, ResultCallback callback) {
    }
}
