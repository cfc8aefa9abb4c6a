// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public w5.d1_2 a;
}
