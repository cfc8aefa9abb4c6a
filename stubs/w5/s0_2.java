// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class s0_2 {
    public s0_2(w5.t0_2 storage, long value) {
    }

    public void a(boolean value) {
    }

    public android.os.Bundle n() {
        return null;
    }
}
