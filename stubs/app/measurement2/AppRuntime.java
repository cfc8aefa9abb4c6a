// Stand-in for the Google Play services measurement SDK's runtime and logger (renamed); plain, never reached.
package app.measurement2;

public class AppRuntime {
    public String appId;
    public AppRuntime logger;
    public AppRuntime errorLog;
    public static void checkInitialized(Object component) { }
    public String logTag() { return null; }
    public void log(String message, Object value) { }
}
