// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package com.google.android.gms.common.api.internal;

public class n_2 {
    public void notifyListener(Object listener) {
    }

    public void onNotifyListenerFailed() {
    }
}
