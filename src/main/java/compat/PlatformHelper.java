/*
 * Holds two thin static wrappers: one reads the application locale list from a LocaleManager
 * passed as Object, the other sets whether a PendingIntent may launch a background activity.
 */
package compat;

import android.app.ActivityOptions;
import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class PlatformHelper {
    /**
     * localeManager must be a LocaleManager, or the cast throws.
     */
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setBackgroundLaunchAllowed(ActivityOptions activityOptions, boolean allowed) {
        activityOptions.setPendingIntentBackgroundActivityLaunchAllowed(allowed);
    }
}
