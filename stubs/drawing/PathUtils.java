// Stand-in for Lottie's internal path utilities (renamed); plain, never reached.
package drawing;

public class PathUtils {
    public static com.google.android.gms.common.api.internal.w0_2 sharedState;
    public static void applyTrimPath(android.graphics.Path path, float start, float end, float offset) { }
}
