// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class y1_2 {
    public Object b;
    public w5.l1_2 e;
    public final java.util.concurrent.atomic.AtomicReference h_2 = new java.util.concurrent.atomic.AtomicReference();
    public w5.v0_2 o;

    public void y(w5.i_2 consent, int source, long time) {
    }

    public void z(w5.i_2 consent) {
    }

    public void C(Boolean enabled, boolean persist) {
    }

    public void H() {
    }

    public void l() {
    }

    public void m() {
    }
}
