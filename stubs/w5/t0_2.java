// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class t0_2 {
    public Object b;
    public boolean c_2;
    public android.content.SharedPreferences d;
    public w5.s0_2 e;
    public w5.q0_2 f;
    public b4.m_2 g;
    public w5.s0_2 n;
    public boolean p;
    public b4.m_2 t;
    public b4.m_2 u;
    public w5.s0_2 w;

    public void l() {
    }

    public android.content.SharedPreferences p() {
        return null;
    }

    public w5.i_2 q() {
        return null;
    }

    public void r(boolean deferred) {
    }

    public boolean t(int source) {
        return false;
    }
}
