// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class j1_2 {
    public void a() {
    }

    public w5.c1_2 zzaz() {
        return null;
    }
}
