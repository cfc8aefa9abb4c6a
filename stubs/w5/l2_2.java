// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class l2_2 {
    public Object b;
    public w5.d0 e;

    public l2_2(w5.d1_2 scion) {
    }

    public static void z(w5.l2_2 service, android.content.ComponentName name) {
    }

    public void n() {
    }

    public void l() {
    }

    public void m() {
    }

    public void w() {
    }

    public void x(Runnable task) {
    }

    public void A() {
    }

    public void B() {
    }

    public void C(java.util.concurrent.atomic.AtomicReference reference) {
    }

    public w5.f3_2 u(boolean value) {
        return null;
    }
}
