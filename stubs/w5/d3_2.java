// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class d3_2 {
    public Object b;
    public boolean c_2;
    public final java.util.concurrent.atomic.AtomicLong e = new java.util.concurrent.atomic.AtomicLong();

    public void l() {
    }

    public boolean P(String kind, String name) {
        return false;
    }

    public boolean R(String permission) {
        return false;
    }

    public static boolean W(android.content.Context context) {
        return false;
    }

    public static boolean X(String a, String b, String c, String d) {
        return false;
    }
}
