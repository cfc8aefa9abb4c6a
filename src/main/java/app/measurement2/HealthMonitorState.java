/*
 * Holds either a "health_monitor" preference group or a batch of samples, depending on which
 * constructor built it. The AppPrefs constructor sets the three key fields to preference key
 * strings and requires accumulated to be positive; clearStored uses those keys. The
 * AnalyticsComponent constructor leaves the key fields null. addSample then turns valueKey and
 * countKey into parallel lists of samples and their ids, with accumulated as the running sum of
 * zzbw().
 */
package app.measurement2;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfs;

import java.io.Serializable;
import java.util.ArrayList;

public final class HealthMonitorState {
    public final ComponentBase owner;
    public long accumulated;
    public Object startKey;
    public Serializable countKey;
    public Serializable valueKey;

    public HealthMonitorState(final AnalyticsComponent owner) {
        this.owner = owner;
    }

    public void clearStored() {
        final AppPrefs appPrefs = (AppPrefs) this.owner;
        appPrefs.checkThread();
        ((AppRuntime) appPrefs.$runtime).clock.getClass();
        final long currentTimeMillis = System.currentTimeMillis();
        final SharedPreferences.Editor edit = appPrefs.sharedPrefs().edit();
        // Drops the stored count and value and restarts the window at the current time; apply
        // writes asynchronously.
        edit.remove((String) this.countKey);
        edit.remove((String) this.valueKey);
        edit.putLong((String) this.startKey, currentTimeMillis);
        edit.apply();
    }

    public boolean addSample(final zzfs sample, final long sampleId) {
        final AnalyticsComponent analytics = (AnalyticsComponent) this.owner;
        Preconditions.checkNotNull(sample);
        if (this.valueKey == null) {
            this.valueKey = new ArrayList<Object>();
        }
        if (this.countKey == null) {
            this.countKey = new ArrayList<Object>();
        }
        // All samples in a batch must fall in the same hour.
        if (!((ArrayList) this.valueKey).isEmpty() && ((zzfs) ((ArrayList) this.valueKey).get(0)).zzd() / 1000L / 60L / 60L != sample.zzd() / 1000L / 60L / 60L) {
            // Example: a first sample with zzd() 7,200,000 falls in hour 2, so a sample at
            // 10,800,000 (hour 3) is refused and the batch stays unchanged.
            return false;
        }
        final long total = this.accumulated + sample.zzbw();
        analytics.requireInit();
        // The limit is clamped to at least 0, and reaching it rejects the sample before anything
        // is added, so accumulated is left as it was.
        if (total >= Math.max(0, ((Integer) FeatureFlags.sampleLimit.get(null)).intValue())) {
            return false;
        }
        this.accumulated = total;
        ((ArrayList) this.valueKey).add(sample);
        ((ArrayList) this.countKey).add(sampleId);
        final int size = ((ArrayList) this.valueKey).size();
        analytics.requireInit();
        // The count limit is at least 1. With a limit of 3, the third sample is still stored, but
        // this call returns false.
        if (size < Math.max(1, ((Integer) FeatureFlags.countLimit.get(null)).intValue())) {
            return true;
        }
        return false;
    }

    public HealthMonitorState(final AppPrefs owner, final long accumulated) {
        this.owner = owner;
        Preconditions.checkNotEmpty("health_monitor");
        Preconditions.checkArgument(accumulated > 0L);
        this.startKey = "health_monitor:start";
        this.countKey = "health_monitor:count";
        this.valueKey = "health_monitor:value";
        this.accumulated = accumulated;
    }
}
