/*
 * Puts a BaseEventService in the foreground with notification id 123 and the media projection
 * service type; this startForeground overload exists only from API 29.
 */
package app.banner;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.pm.ServiceInfo;

@SuppressLint("InlinedApi")
public abstract class NotificationHelper {
    public static void startForegroundCompat(BaseEventService service, Notification notification) {
        service.startForeground(123, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
