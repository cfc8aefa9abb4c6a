// Stand-in for kotlinx.serialization's internal ParametrizedSerializerCache (obfuscated name); plain, never reached.
package ea;

public interface y0_2 {
    Object e(kotlin.reflect.KClass<?> kClass, java.util.ArrayList<Object> types);
}
