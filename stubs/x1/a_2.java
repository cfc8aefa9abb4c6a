// Stand-in for an internal class of AndroidX WorkManager (obfuscated name); plain, never reached.
package x1;

public class a_2 {
    public static String d;
    public x1.a_2 a;

    public void e(e2.i_2... specs) {
    }
}
