// Stand-in for kotlinx.serialization's internal parametrized cache entry (obfuscated name); plain, never reached.
package ea;

public class x0_2 {
    public Object a;
}
