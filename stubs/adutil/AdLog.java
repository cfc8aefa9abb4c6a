// Stand-in for the Google Mobile Ads SDK's internal logger (renamed); plain, never reached.
package adutil;

public class AdLog {
    public static void warn(String message, Throwable error) { }
}
