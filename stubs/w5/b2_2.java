// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class b2_2 {
    public String a;
    public String b;
    public long c;
}
