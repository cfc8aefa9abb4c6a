// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package metrics;

public enum DropReason {
    INVALID_PAYLOD
}
