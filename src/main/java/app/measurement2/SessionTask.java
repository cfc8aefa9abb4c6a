/*
 * Performs one of two session actions on an EventSender using value, chosen by index. Index 0
 * stores value as the session timeout duration and logs it. Any other index ends the session at
 * value, then submits a new AtomicReference to the runtime's task runner.
 */
package app.measurement2;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTask implements Runnable {
    public final EventSender owner;
    public final long value;
    public final int index;

    public SessionTask(EventSender owner, long value, int index) {
        this.index = index;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch(this.index) {
            default:
                owner.endSession(value, true);
                ((AppRuntime) owner.$runtime).taskRunner().submit(new AtomicReference<>());
                break;
            case 0:
                final AppRuntime runtime = (AppRuntime) owner.$runtime;
                final AppPrefs prefs = runtime.prefs;
                AppRuntime.checkCreated(prefs);
                // The timeout is persisted through the prefs' timeoutTimer, so checkCreated must
                // succeed on prefs before this point.
                final SessionTimer timer = prefs.timeoutTimer;
                timer.setValue(value);
                final AppRuntime loggerRuntime = (AppRuntime) owner.$runtime;
                final AppLogger logger = loggerRuntime.logger;
                AppRuntime.checkNotNull(logger);
                logger.verbose.logValue("Session timeout duration set", value);
        }

    }
}
