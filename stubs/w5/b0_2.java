// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class b0_2 {
    public static w5.b0_2 c;
    public static w5.b0_2 b0;

    public Object a(Object value) {
        return null;
    }
}
