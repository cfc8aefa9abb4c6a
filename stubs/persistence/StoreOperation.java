// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package persistence;

public class StoreOperation {
    public StoreOperation(EventStore store, long value, int kind) {
    }
}
