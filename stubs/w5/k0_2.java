// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class k0_2 {
    public ma.b_2 g;
    public ma.b_2 j;
    public ma.b_2 l;
    public ma.b_2 m;
    public ma.b_2 n;
    public ma.b_2 o;

    public static Object s(String appId) {
        return null;
    }
}
