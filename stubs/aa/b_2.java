// Stand-in for kotlinx.serialization's KSerializer (obfuscated name; the library is not on the class path); plain, never reached.
package aa;

public interface b_2<T> {
}
