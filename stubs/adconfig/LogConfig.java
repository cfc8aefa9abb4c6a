// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package adconfig;

public class LogConfig {
    public static int level;
}
