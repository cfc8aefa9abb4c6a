// Stand-in for an internal class of the Vungle ads SDK (obfuscated name); plain, never reached.
package com.vungle.ads.internal;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s_2;

public class AnalyticsClient {
    public static void b(Sdk.SDKError.Reason reason, String message, s_2 extra) {
    }
}
