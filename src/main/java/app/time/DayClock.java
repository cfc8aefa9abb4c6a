package app.time;

import java.util.TimeZone;

/**
 * Local calendar days counted from the epoch, for the daily usage events.
 */
public final class DayClock {
    public static int currentDay() {
        long now = System.currentTimeMillis();
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / 86400000L);
    }

    public static long dayToMillis(int day) {
        return day * 86400000L;
    }
}
