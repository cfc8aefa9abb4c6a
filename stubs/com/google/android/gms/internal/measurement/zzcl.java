// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package com.google.android.gms.internal.measurement;

public class zzcl {
    public android.os.Bundle zzg;
}
