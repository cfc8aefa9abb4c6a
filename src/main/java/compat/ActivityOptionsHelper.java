/*
 * Wraps one ActivityOptions call that sets the PendingIntent background activity start mode to the
 * given value.
 */
package compat;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
    public static void setBackgroundStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }
}
