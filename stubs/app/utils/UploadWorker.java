// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package app.utils;

public class UploadWorker {
    public Object eventStore;
    public Object healthMetrics;
}
