// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void d(com.applovin.impl.sdk.network.b_2 target) {
    }

    public static void e(com.applovin.impl.sdk.network.b_2 target, com.applovin.impl.sdk.network.d request, com.applovin.sdk.AppLovinPostbackListener listener) {
    }
}
