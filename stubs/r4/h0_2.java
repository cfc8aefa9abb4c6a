// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package r4;

public class h0_2 {
    public static void l(String message, Throwable error) {
    }
}
