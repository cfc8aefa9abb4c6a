// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package s4;

public class k_2 {
    public static void g(String message, Throwable error) {
    }
}
