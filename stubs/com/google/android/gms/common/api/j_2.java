// Stand-in for the Google Play services base library's ApiException (obfuscated name); plain, never reached.
package com.google.android.gms.common.api;

public class j_2 extends Exception {
    public j_2(com.google.android.gms.common.api.Status status) { }
}
