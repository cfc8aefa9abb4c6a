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
        // Index 0 stores value as the session timeout. Any other index ends the session at value.
        switch(this.index) {
            default:
                owner.endSession(value, true);
                ((AppRuntime) owner.$runtime).taskRunner().submit(new AtomicReference<>());
                break;
            case 0:
                final AppRuntime fullRuntime = (AppRuntime) owner.$runtime;
                final AppPrefs fullPrefs = fullRuntime.prefs;
                AppRuntime.checkCreated(fullPrefs);
                final SessionTimer timer = fullPrefs.timeoutTimer;
                timer.setValue(value);
                final AppRuntime fullRuntime2 = (AppRuntime) owner.$runtime;
                final AppLogger fullLogger = fullRuntime2.logger;
                AppRuntime.checkNotNull(fullLogger);
                fullLogger.verbose.logValue("Session timeout duration set", value);
        }

    }
}
