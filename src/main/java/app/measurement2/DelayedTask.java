/*
 * Runs one of two deferred jobs, chosen by the index given at construction, on a target object
 * whose type must match that index. Index 0 expects a ScreenTracker: it records engagement at the
 * current elapsed realtime, then stamps the session store's last activity. Any other index expects
 * an UploadScheduler: it makes sure the scheduler is started, logs, and starts an upload.
 */
package app.measurement2;

import android.os.SystemClock;

public final class DelayedTask extends Task2 {
    public final int index;
    public final Object target;

    public DelayedTask(final Object target, final ComponentBase componentBase, final int index) {
        super(componentBase);
        this.index = index;
        this.target = target;
    }

    @Override
    public final void execute() {
        // If the target's type does not match its index, the cast below throws ClassCastException
        // before any work is done.
        switch (this.index) {
            default:
                final UploadScheduler uploadScheduler = (UploadScheduler) this.target;
                uploadScheduler.ensureStarted();
                final AppRuntime runtime = (AppRuntime) uploadScheduler.$runtime;
                final AppLogger logger = runtime.logger;
                AppRuntime.checkNotNull(logger);
                logger.info.log("Starting upload from DelayedRunnable");
                uploadScheduler.uploader.upload();
                return;
            case 0:
                final ScreenTracker tracker = (ScreenTracker)this.target;
                final AppComponent owner = tracker.owner;
                owner.checkThread();
                final AppRuntime fullRuntime = (AppRuntime) owner.$runtime;
                fullRuntime.clock.getClass();
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                tracker.recordScreenEngagement(elapsedRealtime, false, false);
                final SessionStore store = fullRuntime.sessionStore();
                fullRuntime.clock.getClass();
                store.setLastActivity(SystemClock.elapsedRealtime());
        }
    }
}
