// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

/**
 * Empty bodies throughout: c() and d() return false, h() zero, and k(), l(), o() null.
 */
public class d1_2 {
    public android.content.Context a;
    public String b;
    public String c_2;
    public w5.g g;
    public w5.t0_2 h;
    public w5.k0_2 i;
    public w5.c1_2 j;
    public w5.t2_2 k;
    public w5.d3_2 l;
    public w5.y1_2 p;
    public String s;
    public w5.f0_2 t;
    public w5.l2_2 u;
    public w5.n_2 v;
    public w5.e0_2 w;
    public boolean x;
    public int E;
    public final java.util.concurrent.atomic.AtomicInteger F = new java.util.concurrent.atomic.AtomicInteger();
    public long G;

    public static void e(Object component) {
    }

    public static void f(Object component) {
    }

    public static void g(Object component) {
    }

    public void b() {
    }

    public boolean c() {
        return false;
    }

    public boolean d() {
        return false;
    }

    public int h() {
        return 0;
    }

    public w5.e0_2 k() {
        return null;
    }

    public w5.e0_2 l() {
        return null;
    }

    public w5.l2_2 o() {
        return null;
    }
}
