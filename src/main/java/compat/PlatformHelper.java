package compat;

import android.app.ActivityOptions;
import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * These call platform methods missing from older releases, so callers must check SDK_INT first.
 */
public abstract class PlatformHelper {
    /**
     * obj must be a LocaleManager, or the cast throws.
     */
    public static LocaleList getApplicationLocales2(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    public static void setBackgroundLaunchAllowed(ActivityOptions activityOptions, boolean z) {
        activityOptions.setPendingIntentBackgroundActivityLaunchAllowed(z);
    }
}
