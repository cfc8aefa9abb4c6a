// Stand-in for an internal class of the AppLovin SDK (obfuscated name); plain, never reached.
package com.applovin.impl.sdk;

public class d {
    public interface b_2 {
        void a(a_2 event);
    }

    public static class a_2 {
    }

    public static void a(d target, com.applovin.impl.sdk.ad.b_2 ad, b_2 listener) {
    }
}
