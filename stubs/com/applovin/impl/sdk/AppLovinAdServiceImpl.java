// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void f(AppLovinAdServiceImpl target, AppLovinAd ad, AppLovinAdLoadListener listener) {
    }

    public static void b(AppLovinAdServiceImpl target, AppLovinError error, AppLovinAdLoadListener listener) {
    }
}
