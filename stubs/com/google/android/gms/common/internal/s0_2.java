// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package com.google.android.gms.common.internal;

public class s0_2 implements com.google.android.gms.common.internal.n_2 {
    public s0_2(android.os.IBinder binder, String descriptor) {
    }
}
