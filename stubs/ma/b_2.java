// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package ma;

public class b_2 {
    public void b(String message) {
    }

    public void c(String message, Object arg) {
    }

    public void d(Object arg1, String message, Object arg2) {
    }
}
