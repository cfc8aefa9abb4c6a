// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package metrics;

public class DroppedEventsSummary {
    public static int DEFAULT_VALUE;
}
