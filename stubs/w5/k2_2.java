// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class k2_2 {
    public w5.l2_2 c;
}
