/*
 * Writes a value through a ValueBuilder, reads one back from a ValueAccessor, and exposes its
 * ElementInfo descriptor.
 */
package app.serialization;

import app.codec.ValueAccessor;
import app.codec.ValueBuilder;
import app.model.ElementInfo;

public interface KSerializer {
    ElementInfo getDescriptor();

    void serialize(ValueBuilder encoder, Object value);

    Object deserialize(ValueAccessor decoder);
}
