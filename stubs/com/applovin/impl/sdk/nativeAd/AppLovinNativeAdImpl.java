// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.m5_2;

public class AppLovinNativeAdImpl {
    public static Object p(m5_2 value) {
        return null;
    }
}
