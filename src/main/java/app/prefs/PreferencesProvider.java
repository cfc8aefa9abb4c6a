package app.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads.AppGlobals;

/**
 * The app-wide preferences that the ad code keeps its counters and timestamps in.
 */
public final class PreferencesProvider {
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppGlobals.INSTANCE.application);
    }
}
