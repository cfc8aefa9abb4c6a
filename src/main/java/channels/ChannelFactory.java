package channels;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the "Mirror" notification channel (API 26+) in the steps MirrorNotification calls: a quiet
 * channel for an ongoing notification.
 */
@SuppressLint("NewApi")
public abstract class ChannelFactory {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("Mirror", "Mirror", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void adjustChannel(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void finishChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
