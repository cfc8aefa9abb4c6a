/*
 * Measures how long a screen stays engaged and reports it in milliseconds as "_et". The
 * constructor starts both timestamps at the current elapsed realtime and creates a DelayedTask
 * with index 0, which calls recordScreenEngagement when it fires. Each successful report
 * reschedules that task an hour ahead, so engagement is still recorded hourly while no other
 * report happens.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzoe;

public final class ScreenTracker {
    public final AppComponent owner;
    public long lastEventTime;
    public long lastStartTime;
    public final DelayedTask timeoutTask;

    public ScreenTracker(final AppComponent owner) {
        this.owner = owner;
        final AppRuntime runtime = (AppRuntime) owner.$runtime;
        this.timeoutTask = new DelayedTask(this, runtime, 0);
        runtime.clock.getClass();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        this.lastStartTime = elapsedRealtime;
        this.lastEventTime = elapsedRealtime;
    }

    /**
     * now must use the elapsedRealtime time base. force bypasses the 1000 ms minimum, and
     * skipEvent reports only the time since lastStartTime and sends no "_e" to observers.
     */
    public final boolean recordScreenEngagement(final long now, final boolean force, final boolean skipEvent) {
        this.owner.checkThread();
        this.owner.checkInitialized();
        zzoe.zzc();
        final AppRuntime runtime = (AppRuntime) this.owner.$runtime;
        // When the engagement flag is on, the prefs start timer gets wall-clock time only for a
        // valid session; when the flag is off, it always does.
        if (runtime.config.isEnabled(null, FeatureFlags.engagementFlag)) {
            if (runtime.isSessionValid()) {
                final AppPrefs prefs = runtime.prefs;
                AppRuntime.checkCreated(prefs);
                runtime.clock.getClass();
                prefs.startTimer.setValue(System.currentTimeMillis());
            }
        } else {
            final AppPrefs prefs = runtime.prefs;
            AppRuntime.checkCreated(prefs);
            runtime.clock.getClass();
            prefs.startTimer.setValue(System.currentTimeMillis());
        }
        final long exposure = now - this.lastStartTime;
        // Example: lastStartTime 5,000 and now 5,600 give 600 ms, so an unforced call logs and
        // returns false without moving either timestamp.
        if (force || exposure >= 1000L) {
            long engagementTime;
            if (skipEvent) {
                engagementTime = exposure;
            } else {
                // The normal path measures from the last reported event and advances
                // lastEventTime. skipEvent leaves lastEventTime in place, so the next normal call
                // still covers this span.
                engagementTime = now - this.lastEventTime;
                this.lastEventTime = now;
            }
            final AppLogger appLogger = runtime.logger;
            AppRuntime.checkNotNull(appLogger);
            appLogger.info.logValue("Recording user engagement, ms", engagementTime);
            final Bundle bundle = new Bundle();
            bundle.putLong("_et", engagementTime);
            final Config config = runtime.config;
            final boolean collectionEnabled = config.isCollectionEnabled();
            final PropertyStore propertyStore = runtime.propertyStore;
            AppRuntime.checkComponent(propertyStore);
            EventUtils.actually_send_event(propertyStore.resolveName(!collectionEnabled), bundle, true);
            if (!skipEvent) {
                final EventSender sender = runtime.sender;
                AppRuntime.checkComponent(sender);
                sender.m_event_to_observers("auto", "_e", bundle);
            }
            this.lastStartTime = now;
            final DelayedTask delayedTask = this.timeoutTask;
            delayedTask.cancel();
            // Cancelling first keeps only one timeout pending, and the hour restarts from this
            // report.
            delayedTask.schedule(3600000L);
            return true;
        } else {
            final AppLogger appLogger2 = runtime.logger;
            AppRuntime.checkNotNull(appLogger2);
            appLogger2.info.logValue("Screen exposed for less than 1000 ms. Event not sent. time", exposure);
            return false;
        }
    }
}
