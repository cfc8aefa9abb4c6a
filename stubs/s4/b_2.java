// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package s4;

public class b_2 {
    public static String h(String a, String b) {
        return null;
    }
}
