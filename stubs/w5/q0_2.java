// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class q0_2 {
    public long a() {
        return 0L;
    }

    public void b(long value) {
    }
}
