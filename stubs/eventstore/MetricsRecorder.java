// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package eventstore;

public interface MetricsRecorder {
}
