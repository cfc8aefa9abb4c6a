// Stand-in for Kotlin's Result box (obfuscated name; its constructor is internal to the stdlib); plain, never reached.
package w8;

public class i_2 {
    public Object a;
    public i_2(Object value) { }
}
