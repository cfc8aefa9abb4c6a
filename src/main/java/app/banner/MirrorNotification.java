/*
 * Builds the ongoing notification for a mirroring service and promotes the service to the
 * foreground with it. Its custom layout has a close button that broadcasts "mirror.kill_app" to
 * NotificationBroadCast. Tapping the notification opens MainActivity with the extra from=noti. On
 * Android 8 and later the channel is created before the foreground start. show() reports whether
 * that start succeeded, and ActionRunnable stops the service when it did not.
 */
package app.banner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import channels.ChannelFactory;

import com.example.myapplication.CameraService;
import com.example.myapplication.FloatingService;
import com.example.myapplication.MainActivity;
import com.example.myapplication.NotificationBroadCast;

import foreground.ForegroundStarter;

import java.util.concurrent.atomic.AtomicInteger;

import screen.mirroring.screenmirroring.R;

public final class MirrorNotification {
    public static final AtomicInteger nextNotificationId = new AtomicInteger();
    public final BaseEventService service;

    public MirrorNotification(BaseEventService service) {
        this.service = service;
    }

    public final boolean show() {
        BaseEventService context = this.service;
        RemoteViews content = new RemoteViews(context.getPackageName(),
                R.layout.notification_bar);
        content.setOnClickPendingIntent(
                R.id.close, PendingIntent.getBroadcast(context, 34,
                new Intent(context, NotificationBroadCast.class)
                        .setAction("mirror.kill_app"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        PendingIntent launch = PendingIntent.getActivity(context,
                23, new Intent(context, MainActivity.class).putExtra(
                        "from", "noti"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The builder posts to channel id "Mirror". On Android 8 and later the channel created
        // below must carry that id for the notification to appear.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Mirror");
        builder.setSmallIcon(R.mipmap.small_icon_new);
        builder.setContentIntent(launch);
        builder.setCustomContentView(content);
        // One RemoteViews object serves as both the collapsed and the expanded layout.
        builder.setCustomBigContentView(content);
        Notification notification = builder.build();
        content.setTextViewText(R.id.title, context.getString(R.string.app_name));
        content.setTextViewText(R.id.des, context.getString(R.string.notification_msg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.createChannel();
            ChannelFactory.configureChannel(channel);
            ChannelFactory.adjustChannel(channel);
            ChannelFactory.finishChannel(channel);
            NotificationManager manager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // The channel is registered before any foreground start because a notification on a
            // missing channel is not shown.
            manager.createNotificationChannel(channel);
        }

        try {
            // On Android 14 and later the start goes through a helper chosen by service class:
            // camera, floating, or a general one for any other service. Older versions call
            // startForeground directly with id 123.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (context instanceof CameraService) {
                    ForegroundStarter.startCameraForeground(context, notification);
                } else if (context instanceof FloatingService) {
                    ForegroundStarter.startFloatingForeground(context, notification);
                } else {
                    NotificationHelper.startForegroundCompat(context, notification);
                }
            } else {
                context.startForeground(123, notification);
            }
            return true;
        } catch (RuntimeException exception) {
            Log.w("MirrorNotification", "Failed to start foreground service notification.", exception);
            return false;
        }
    }
}
