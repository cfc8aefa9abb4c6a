// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class n_2 {
    public n_2(w5.d1_2 scion) {
    }

    public void o() {
    }
}
