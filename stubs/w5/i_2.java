// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class i_2 {
    public static w5.i_2 b;

    public i_2(Boolean adStorage, Boolean analyticsStorage) {
    }

    public static w5.i_2 a(android.os.Bundle bundle) {
        return null;
    }

    public boolean f(w5.h type) {
        return false;
    }
}
