// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class z2_2 {
    public java.util.List p;

    public void b() {
    }

    public w5.c1_2 zzaz() {
        return null;
    }

    public w5.f3_2 v(String appId) {
        return null;
    }

    public void k(w5.c conditional, w5.f3_2 app) {
    }

    public void n(w5.c conditional, w5.f3_2 app) {
    }

    public void q() {
    }
}
