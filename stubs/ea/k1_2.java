// Stand-in for kotlinx.serialization's internal SerializerCache (obfuscated name); plain, never reached.
package ea;

public interface k1_2 {
    aa.b_2<?> b(kotlin.reflect.KClass<?> kClass);
}
