// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package uploads;

public class StoreHolder {
    public Object store;
}
