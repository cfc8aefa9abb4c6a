// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package a5;

public class y_2 implements Runnable {
    public y_2(int kind, Object a, Object b, Object c, boolean d) {
    }

    public void run() {
    }
}
