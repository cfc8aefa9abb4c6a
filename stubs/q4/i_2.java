// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package q4;

public class i_2 {
    public Object b;
}
