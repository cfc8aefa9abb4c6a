// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class k1_2 {
    public static String b(android.content.Context context) {
        return null;
    }

    public static String i(android.content.Context context, String resourcePackage) {
        return null;
    }
}
