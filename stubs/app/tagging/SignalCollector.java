// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.tagging;

public class SignalCollector {
    public app.tagging.SignalCollector resultSink;

    public void zzc(Object result) {
    }
}
