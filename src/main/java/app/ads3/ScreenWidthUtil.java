/*
 * Computes and caches a pixel width once. The width is the smaller of the main display's short
 * side and 480 dp. On newer platform levels it is lowered further to the narrowest built-in
 * display, when at least two displays report valid metrics. A RuntimeException in that
 * multi-display query is swallowed, leaving the main-display result. The cached value is never
 * below 1, so the positive check on the cache field reliably marks it as computed.
 */
package app.ads3;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import ads.mediation.AdUnitConfig;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Computes a width in pixels: the shorter side of the screen, capped at 480dp and,
 * where several built-in displays report usable metrics, at the narrowest of them.
 */
public abstract class ScreenWidthUtil {

    /**
     * Ad unit configuration with its lookup name first and a single placement ID.
     */
    public static final AdUnitConfig nuSplashAdId = new AdUnitConfig("ADID_NU_SplashFull", new String[]{"YOUR_NU_SPLASH_FULL_AD_UNIT_ID"});

    /** Cached result in pixels; 0 if not yet computed. */
    public static int cachedMinWidthPx;

    /**
     * Returns the cached width in pixels, computing and caching it on first use.
     * The result is at least 1.
     */
    public static final int getMinScreenWidthPx(Context context) {
        if (cachedMinWidthPx > 0) {
            return cachedMinWidthPx;
        } else {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Example: 1080 × 2400 px at density 2.625 gives min(1080, 1260) = 1080.
            float min = Math.min(
                    Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels),
                    displayMetrics.density * 480
            );
            int sdkInt = Build.VERSION.SDK_INT;
            // Both branches give 100000 × SDK_INT from level 36 up, and 0 below it.
            int sdkId = sdkInt >= 36 ? ( sdkInt >= 36 ?
                100000 * sdkInt : 100000 * sdkInt ) : 0;
            Float width = null;
            // Only on platform releases after 36.0
            if (sdkId > 3_600_000 ) {
                try {
                    DisplayManager displayManager = context.getSystemService(DisplayManager.class);
                    if ( displayManager != null ) {
                        Display[] displayArray = displayManager.getDisplays(
                                "android.hardware.display.category.BUILT_IN_DISPLAYS");
                        ArrayList<Float> widths = new ArrayList<>();
                        for (Display display : displayArray) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            display.getRealMetrics(metrics);
                            // Real metrics include system bars, and taking the short side makes
                            // the result independent of orientation.
                            int shortSidePx = Math.min(metrics.widthPixels, metrics.heightPixels);
                            display.getDisplayId();

                            Float widthDp;
                            // Displays reporting a zero size or density are left out instead of
                            // yielding infinity or NaN.
                            if (shortSidePx > 0 && metrics.density>0) {
                                widthDp = shortSidePx / metrics.density;
                            } else {
                                widthDp = null;
                            }

                            if (widthDp != null) {
                                widths.add(widthDp);
                            }
                        }
                        // With fewer than two usable displays, width stays null and only the main
                        // display counts.
                        if (widths.size() >= 2) {
                            Iterator<Float> it = widths.iterator();
                            if ( it.hasNext() ) {
                                float narrowest = it.next();
                                while (it.hasNext()) {
                                    narrowest = Math.min(narrowest, it.next());
                                }
                                width = narrowest;
                            }
                        }
                    }
                } catch (RuntimeException runtimeException) {
                    runtimeException.toString();
                }
            }
            if (width != null) {
                // Converts back to pixels with the main display's density: 411.4 dp at density
                // 2.625 gives 1080 px.
                min = Math.min(min, width * displayMetrics.density);
            }
            if (Float.isNaN(min)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // Rounds to the nearest pixel and raises 0 to 1, so the cache test above succeeds on
            // later calls.
            return cachedMinWidthPx = Math.max(1, Math.round(min));
        }
    }
}
