// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class t2_2 {
    public w5.t2_2 e;

    public void i() {
    }
}
