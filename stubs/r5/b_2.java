// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package r5;

public class b_2 {
    public static Object F(r5.a_2 wrapper) {
        return null;
    }
}
