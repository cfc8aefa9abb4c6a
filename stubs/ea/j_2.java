// Stand-in for kotlinx.serialization's internal cache entry (obfuscated name); plain, never reached.
package ea;

public class j_2 {
    public aa.b_2<?> a;
}
