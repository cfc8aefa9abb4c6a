// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package a1;

public class a_2 {
    public void d(Object value) {
    }

    public void f(x2.e_2 result, Object value) {
    }
}
