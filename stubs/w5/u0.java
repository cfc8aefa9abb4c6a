// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class u0 {
    public String a;
    public w5.v0_2 b;
}
