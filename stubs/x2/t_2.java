// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package x2;

public class t_2 {
    public static x2.e_2 k;
}
