// Stand-in for an internal class of the Google Play Billing library (obfuscated name); plain, never reached.
package x2;

public class e_2 {
}
