/*
 * Pixel sizes computed once, on first class use, from AppContextWrapper.instance, which must be
 * set by then: gap is 2dp, margin is 25dp minus gap.
 */
package app.banner;

import app.ui2.AppUtils;

public abstract class Dimens {
    public static final int margin;
    public static final int gap;

    static {
        int gapPx = AppUtils.dpToPx(AppContextWrapper.instance, 2.0f);
        gap = gapPx;
        margin = AppUtils.dpToPx(AppContextWrapper.instance, 25.0f) - gapPx;
    }
}
