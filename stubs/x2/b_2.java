// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package x2;

public class b_2 {
    public x2.b_2 f;
    public x2.b_2 b;

    public void s(int code, com.google.android.gms.internal.play_billing.zzjs reason, x2.e_2 result) {
    }

    public void y(x2.e_2 result, java.util.List purchases) {
    }
}
