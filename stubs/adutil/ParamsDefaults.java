// Stand-in for an internal defaults holder of the Google Mobile Ads SDK (renamed); plain, never reached.
package adutil;

public class ParamsDefaults {
    public static Object DEFAULT;
}
