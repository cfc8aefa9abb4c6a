// Stand-in for a signal-logging task of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.signals;

public class SignalLogRunnable implements Runnable {
    public SignalLogRunnable(Object signal, String event, android.util.Pair[] params, int kind) { }
    public void run() { }
}
