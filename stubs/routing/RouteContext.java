// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package routing;

import androidx.lifecycle.a0_2;

import transport.Priority;

public class RouteContext {
    public Priority priority;
    public String backendName;
    public byte[] extras;

    public static a0_2 builder() {
        return null;
    }
}
