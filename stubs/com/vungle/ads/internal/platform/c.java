// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class c {
    public static void a(c target, AppSetIdInfo info) {
    }

    public static void a(c target, callbacks.ValueConsumer consumer) {
    }
}
