/*
 * Holds tracker state and fixed lists of activity classes, plus a helper that cuts a class name
 * down to its package.
 */
package app.ui2;

import com.example.myapplication.BrowserMirrorActivity;
import com.example.myapplication.CameraPermissionActivity;

import java.util.Arrays;
import java.util.List;

import app.ads4.AdUnitListener;

public final class ActivityTracker implements AdUnitListener {
    public boolean active;
    public String packageName;
    public TrackerCallback callback;
    public Class<?> activityClass;
    /**
     * Arrays.asList lists are fixed-size; they cannot grow or shrink.
     */
    public static final List<Class<?>> activityClasses = Arrays.asList(BrowserMirrorActivity.class, CameraPermissionActivity.class);
    public static final List<Class<?>> cameraActivityClasses = Arrays.asList(CameraPermissionActivity.class);

    // Strips the last dot-separated segment, e.g. the simple class name.
    public static String getPackageName(String className) {
        int lastDot = className.lastIndexOf('.');
        // "a.b.Main" gives "a.b"; a name with no dot is returned unchanged.
        return lastDot == -1 ? className : className.substring(0, lastDot);
    }
}
