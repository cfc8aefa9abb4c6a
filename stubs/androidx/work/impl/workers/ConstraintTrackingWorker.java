// Stand-in for a class of AndroidX WorkManager, which is not on the class path; plain, never reached.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public final Object g = new Object();
    public boolean h;
    public futures.FutureResult i;
}
