// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package n4;

public class s2_2 {
    public android.view.ViewGroup l;
}
