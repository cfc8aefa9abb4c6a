// Stand-in for AppLovin's ad formats (com.applovin.mediation.MaxAdFormat); adaptive sizes are given in dp.
package com.applovin.mediation;

import android.content.Context;
import android.util.Size;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0, 0);
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN", 0, 0);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", 0, 0);

    private final String label;
    private final int width;
    private final int height;

    private MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    /** Size in dp for the given width in dp: a leaderboard height from 728 dp up, else a banner's. */
    public Size getAdaptiveSize(int widthDp, Context context) {
        return new Size(widthDp, widthDp >= 728 ? 90 : height);
    }

    /** Size in dp for the full screen width. */
    public Size getAdaptiveSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return getAdaptiveSize((int) (metrics.widthPixels / metrics.density), context);
    }
}
