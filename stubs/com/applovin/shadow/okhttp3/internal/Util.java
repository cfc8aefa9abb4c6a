// Stand-in for an OkHttp class shaded into the AppLovin SDK; plain, never reached.
package com.applovin.shadow.okhttp3.internal;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;

public final class Util {
    public static EventListener a(EventListener listener, Call call) {
        return null;
    }
}
