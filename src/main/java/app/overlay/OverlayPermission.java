package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The overlay ("display over other apps") permission helper: tells whether the app may draw over
 * other apps, and opens the screen where the user grants it.
 */
public final class OverlayPermission {
    private static final OverlayPermission INSTANCE = new OverlayPermission();

    public static OverlayPermission instance() {
        return INSTANCE;
    }

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Starts a permission screen; throws when no app handles the intent, so callers can fall back. */
    public static void startIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Opens the system overlay-permission screen for this package. */
    public static void openFallback(Activity activity) {
        startIntent(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
