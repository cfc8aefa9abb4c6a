/*
 * Keeps a backoff level for sending crash reports, based on how full a bounded work queue is, and
 * hands reports to a DataTransport. The queue's capacity comes from the config's maxSize, and the
 * queue backs a single-thread executor. computeRate moves the level once per elapsed interval, and
 * sendReport schedules each report as a highest-priority event.
 */
package crashreport;

import android.util.Log;

import ads.mediation.MultiCallback;

import app.dispatch2.MultiHandler;

import app.utils.ReportPayload;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import reporting.DataTransport;

import reports.CrashReport;

import settings.RateConfig;

import transport.Priority;
import transport.TransportEvent;

public final class ReportRateLimiter {
    public final DataTransport dataTransport;
    public final ThreadPoolExecutor executor;
    public final MultiHandler logger;
    public int level;
    public long lastUpdate;
    public final long intervalMillis;
    public final double maxSize;
    public final ArrayBlockingQueue queue;
    public final int queueCapacity;
    public final double refillRate;

    public ReportRateLimiter(DataTransport dataTransport, RateConfig config, MultiHandler logger) {
        double maxSize = config.maxSize;
        double refillRate = config.refillRate;
        // Seconds become milliseconds, e.g. 60 gives 60000, the unit that computeRate divides
        // elapsed time by.
        long checkInterval = config.intervalSeconds * 1000L;
        this.maxSize = maxSize;
        this.refillRate = refillRate;
        this.intervalMillis = checkInterval;
        this.dataTransport = dataTransport;
        this.logger = logger;
        this.queueCapacity = (int) maxSize;
        this.queue = new ArrayBlockingQueue(this.queueCapacity);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.level = 0;
        this.lastUpdate = 0L;
    }

    public final int computeRate() {
        // The first call only stamps the clock, so it sees zero elapsed intervals.
        if (this.lastUpdate == 0) {
            this.lastUpdate = System.currentTimeMillis();
        }
        long currentTime = System.currentTimeMillis();
        // Integer division drops partial intervals. For example, with level 5, a full queue, and
        // 150000 ms since lastUpdate at a 60000 ms interval, elapsed is 2 and the level becomes 7;
        // the result is always clamped to 0..100.
        int elapsed = (int) ((currentTime - this.lastUpdate) / this.intervalMillis);
        // The level rises while the queue is full and falls otherwise, one step per elapsed interval.
        int newLevel;
        if (this.queue.size() == this.queueCapacity) {
            newLevel = Math.min(100, this.level + elapsed);
        } else {
            newLevel = Math.max(0, this.level - elapsed);
        }
        // lastUpdate moves only when the level changes, so time spent at an unchanged level still
        // counts on the next call.
        if (this.level != newLevel) {
            this.level = newLevel;
            this.lastUpdate = System.currentTimeMillis();
        }
        return newLevel;
    }

    public final void sendReport(CrashReport report, TaskCompletionSource tcs) {
        String logMsg = "Sending report through Google DataTransport: ".concat(String.valueOf(report.reportId));
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", logMsg, null);
        }
        ReportPayload payload = report.sender;
        TransportEvent transportEvent = new TransportEvent(payload, Priority.HIGHEST);
        // The callback built from the task source and the report is handed to schedule together
        // with the event.
        MultiCallback callback = new MultiCallback(3, tcs, report);
        this.dataTransport.schedule(transportEvent, callback);
    }
}
