package ads;

import java.util.Calendar;

import app.ads.AdConfig;

import app.ads.AppGlobals;

import app.prefs.PreferencesProvider;

/**
 * Daily ad cap kept in preferences as a count plus the time the current day began. A configured
 * cap of 0 or less, default -1, turns the cap off.
 */
public abstract class AdDailyLimit {
    public static boolean enabled = true;
    public static final ActivityLifecycleListener lifecycleListener = new ActivityLifecycleListener();

    public static void incrementDailyCount() {
        AdConfig.INSTANCE.getClass();
        if (AppGlobals.INSTANCE.configReader.getIntOrDefault(-1, "PpkKSwXK") <= 0) {
            return;
        }
        // Rolls the count over first on a new day, so the day's first click is kept.
        isDailyLimitReached();
        int newCount = PreferencesProvider.getPreferences().getInt("kU5xlGs1", 0) + 1;
        PreferencesProvider.getPreferences().edit().putInt("kU5xlGs1", newCount).apply();
    }

    /**
     * Compares DAY_OF_YEAR and YEAR in local time. On a new day, or the first call, it
     * stores now, resets the count to 0 and returns false.
     */
    public static boolean isDailyLimitReached() {
        AdConfig.INSTANCE.getClass();
        if (AppGlobals.INSTANCE.configReader.getIntOrDefault(-1, "PpkKSwXK") <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long lastTime = PreferencesProvider.getPreferences().getLong("kys0jTeL", 0L);
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(currentTime);
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(lastTime);
        if (currentCal.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR) && currentCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)) {
            int count = PreferencesProvider.getPreferences().getInt("kU5xlGs1", 0);
            AdConfig.INSTANCE.getClass();
            // True once today's count reaches the cap. With a cap of 3, this turns true after
            // three increments.
            return count >= AppGlobals.INSTANCE.configReader.getIntOrDefault(-1, "PpkKSwXK");
        } else {
            // A new day starts a fresh count.
            PreferencesProvider.getPreferences().edit().putLong("kys0jTeL", currentTime).apply();
            PreferencesProvider.getPreferences().edit().putInt("kU5xlGs1", 0).apply();
            return false;
        }
    }

}
