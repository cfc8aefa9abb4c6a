// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package adcore;

public class AdServices {
    public static adcore.AdServices INSTANCE;
    public com.google.android.gms.internal.ads.zzcaq exceptionReporter;
    public Object clock;
}
