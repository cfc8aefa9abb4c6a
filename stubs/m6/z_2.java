// Stand-in for an internal helper class of kotlinx.serialization (obfuscated name); plain, never reached.
package m6;

public class z_2 {
    public static Object Q(Object kClass) { return null; }
}
