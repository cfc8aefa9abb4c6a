package app.time;

import android.text.format.DateUtils;

import java.util.TimeZone;

/**
 * Local calendar days counted from the epoch, for the daily usage events.
 */
public final class DayClock {
    public static int currentDay() {
        long now = System.currentTimeMillis();
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / DateUtils.DAY_IN_MILLIS);
    }

    public static long dayToMillis(int day) {
        return day * DateUtils.DAY_IN_MILLIS;
    }
}
