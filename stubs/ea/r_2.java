// Stand-in for kotlinx.serialization's internal parametrized ClassValue cache (obfuscated name); plain, never reached.
package ea;

public class r_2 {
    public r_2() { }
    public Object get(Object key) { return null; }
}
