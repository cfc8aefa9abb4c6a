// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package context;

import androidx.lifecycle.a0_2;

public class EventContext {
    public static a0_2 builder() {
        return null;
    }
}
