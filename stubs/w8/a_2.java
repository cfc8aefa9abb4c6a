// Stand-in for Kotlin's internal Result helpers (obfuscated name; the real ones are internal to the stdlib); plain, never reached.
package w8;

public class a_2 {
    public static Object b(Throwable error) { return null; }
}
