// Stand-in for an internal class of Google's datatransport library (renamed); plain, never reached.
package logging;

public final class CctLogUtil {
    public static String createTag(String tag) {
        return null;
    }

    public static void error(String tag, String message, Throwable error) {
    }

    public static void logFormatted(Object value, String tag, String format) {
    }
}
