// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package m4;

public class o_2 {
    public static m4.o_2 D;
    public com.google.android.gms.internal.ads.zzcaq h;
}
