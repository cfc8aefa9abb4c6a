// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package json;

import java.io.Writer;

public class JsonValueEncoder {
    public Writer output;

    public JsonValueEncoder(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
    }

    public JsonValueEncoder encode(Object value) {
        return this;
    }

    public void finish() {
    }
}
