// Stand-in for an internal class of the Google Play services base library (obfuscated name); plain, never reached.
package q5;

public class c {
    public static q5.c a(android.content.Context context) {
        return null;
    }

    public boolean n() {
        return false;
    }
}
