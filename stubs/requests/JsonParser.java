// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package requests;

import java.io.Reader;

public class JsonParser {
    public long waitMillis;

    public static JsonParser parse(Reader reader) {
        return null;
    }
}
