/*
 * Holds the component name of WorkManager's SystemJobService, built from the application context,
 * with a log tag made by WorkLog.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import app.work.WorkLog;

public final class SystemJobInfoConverter {
    public static final String TAG = WorkLog.tag("SystemJobInfoConverter");

    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }
}
