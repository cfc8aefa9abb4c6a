// Stand-in for Play services' GoogleApiAvailability (obfuscated name); plain, never reached.
package k5;

public class e_2 {
    public static Object d_2;
}
