/*
 * Builds four shared cache objects once, during class initialisation: one each for StringKind A
 * and B and for LongKind A and B. For each object, CacheSettings.useHandler is read at that moment
 * to choose between MultiHandler and MapCache. The fields are final, so changing the flag
 * afterwards does not replace them.
 */
package app.serialization;

import app.dispatch2.MultiHandler;

import cache.CacheSettings;
import cache.MapCache;
import cache.ParameterizedCache;
import cache.SerializerCache;

public abstract class Descriptors {

    public static final SerializerCache stringDescriptorA;
    public static final SerializerCache stringDescriptorB;
    public static final ParameterizedCache longDescriptorA;
    public static final ParameterizedCache longDescriptorB;

    static {

        stringDescriptorA = CacheSettings.useHandler
                ? new MultiHandler(StringKind.A)
                : new MapCache(StringKind.A);

        stringDescriptorB = CacheSettings.useHandler
                ? new MultiHandler(StringKind.B)
                : new MapCache(StringKind.B);

        longDescriptorA = CacheSettings.useHandler
                ? new MultiHandler(LongKind.A)
                : new MapCache(LongKind.A);

        longDescriptorB = CacheSettings.useHandler
                ? new MultiHandler(LongKind.B)
                : new MapCache(LongKind.B);
    }
}
