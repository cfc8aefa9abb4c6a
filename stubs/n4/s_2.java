// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package n4;

public class s_2 {
    public static n4.s_2 e;
    public n4.s_2 c;

    public boolean zzc() {
        return false;
    }
}
