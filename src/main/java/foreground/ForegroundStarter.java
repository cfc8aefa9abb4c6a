package foreground;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.pm.ServiceInfo;

import app.banner.BaseEventService;

/**
 * API 34+ foreground starts, each with the service type the manifest declares for that service.
 * The id 123 is the one notification the services share.
 */
@SuppressLint("InlinedApi")
public abstract class ForegroundStarter {
    public static void startCameraForeground(BaseEventService service, Notification notification) {
        service.startForeground(123, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
    }

    public static void startFloatingForeground(BaseEventService service, Notification notification) {
        service.startForeground(123, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
