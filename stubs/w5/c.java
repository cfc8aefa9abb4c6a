// Stand-in for an internal class of the Google Play services measurement SDK (obfuscated name); plain, never reached.
package w5;

public class c {
    public String a_4;
    public w5.c c;

    public Object zza() {
        return null;
    }
}
