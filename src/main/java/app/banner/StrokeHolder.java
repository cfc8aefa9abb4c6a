/*
 * Plain record of one drawn stroke: its path, color and stroke width.
 */
package app.banner;

import android.graphics.Path;

public final class StrokeHolder {
    public Path path;
    public int color;
    public int strokeWidth;
}
