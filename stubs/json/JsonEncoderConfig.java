// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package json;

public class JsonEncoderConfig {
    public Object objectEncoders;
    public Object valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
