// Stand-in for an internal class of Firebase Crashlytics (renamed); plain, never reached.
package logging;

public class Logger {
    public static Logger INSTANCE;

    public void debug(String message) {
    }

    public void warn(String message, Throwable error) {
    }
}
