// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package priority;

import transport.Priority;

public final class PriorityMapper {
    public static Priority fromValue(int value) {
        return null;
    }
}
