// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class v0_2 {
    public w5.d1_2 a;

    public boolean c() {
        return false;
    }

    public boolean d() {
        return false;
    }
}
