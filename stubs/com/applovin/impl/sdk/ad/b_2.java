// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk.ad;

import android.view.MotionEvent;

import com.applovin.impl.m5_2;

public class b_2 {
    public static Object A(e_2 ad, m5_2 value) {
        return null;
    }

    public static Object z(b_2 ad, MotionEvent event, m5_2 value) {
        return null;
    }

    public static Object p(m5_2 value) {
        return null;
    }

    public static Object C(m5_2 value) {
        return null;
    }

    public static Object r(m5_2 value) {
        return null;
    }
}
