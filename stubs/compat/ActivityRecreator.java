// Stand-in for an internal class of AndroidX core (renamed; the real one is package-private); plain, never reached.
package compat;

public class ActivityRecreator {
    public static android.os.Handler handler;
    public static java.lang.reflect.Method invokeMethod;
    public static java.lang.reflect.Method stopWithReasonMethod;
    public static java.lang.reflect.Method stopMethod;
    public static java.lang.reflect.Field primaryField;
    public static java.lang.reflect.Field secondaryField;
    public static java.lang.reflect.Field records;
    public static java.lang.reflect.Field threads;
}
