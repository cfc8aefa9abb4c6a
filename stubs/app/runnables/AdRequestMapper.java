// Stand-in for an internal class of the Google Mobile Ads SDK (renamed); plain, never reached.
package app.runnables;

public class AdRequestMapper {
    public static Object convert(android.content.Context context, app.runnables.AdRequestData data) {
        return null;
    }
}
