// Stand-in for OkHttp's blackhole sink (renamed); plain, never reached.
package sink;

public class NullSink implements sink.WriteSink {
    public NullSink() { }
}
