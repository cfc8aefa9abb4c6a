// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class o1_2 {
    public long f;
    public com.google.android.gms.internal.measurement.zzcl g;
}
