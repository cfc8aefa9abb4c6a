// Stand-in for kotlinx.serialization's internal ClassValue cache (obfuscated name); plain, never reached.
package ea;

public class p_2 {
    public p_2(Object factory) { }
    public Object get(Object key) { return null; }
}
