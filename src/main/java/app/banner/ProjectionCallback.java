/*
 * Subclasses MediaProjection.Callback without overriding anything, so every callback keeps the
 * base behavior.
 */
package app.banner;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
}
