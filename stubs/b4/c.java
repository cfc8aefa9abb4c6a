// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package b4;

public class c {
    public void d(x2.e_2 result) {
    }
}
