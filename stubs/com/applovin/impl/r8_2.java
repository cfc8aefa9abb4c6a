// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;

public class r8_2 {
    public static void e(r8_2 target, com.applovin.impl.sdk.network.e_2 request, AppLovinPostbackListener listener) {
    }
}
