// Stand-in for an internal class of AndroidX WorkManager (obfuscated name); plain, never reached.
package v1;

public class n_2 {
    public static v1.n_2 h() {
        return null;
    }

    public void e(String tag, String message) {
    }
}
