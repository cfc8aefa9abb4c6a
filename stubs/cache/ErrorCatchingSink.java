// Stand-in for OkHttp's FaultHidingSink (renamed); plain, never reached.
package cache;

public class ErrorCatchingSink implements sink.WriteSink {
    public ErrorCatchingSink(sink.OutputSink delegate, dispatch.IndexedCallback onException) { }
}
