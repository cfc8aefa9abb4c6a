// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package com.google.android.gms.common.internal;

public class e0_2 {
    public static void e(String value) {
    }

    public static void h(Object value) {
    }

    public static void j(String message, boolean condition) {
    }
}
