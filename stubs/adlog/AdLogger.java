// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package adlog;

public class AdLogger {
    public static void error(String message, Throwable error) {
    }

    public static void warn(String message, Throwable error) {
    }
}
