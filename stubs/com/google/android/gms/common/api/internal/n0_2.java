// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package com.google.android.gms.common.api.internal;

public class n0_2 {
    public java.util.Set d;
    public com.google.android.gms.common.api.g f;
    public apiclient.ClientConnectionCallbacks g;
}
