// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class c1_2 {
    public void l() {
    }

    public void t(Runnable task) {
    }
}
