/*
 * Mutable wrapper for one bitmap frame, taken from MirrorHttpServer's queue and streamed as JPEG.
 */
package app.banner;

import android.graphics.Bitmap;

public final class FrameHolder {
    public Bitmap bitmap;
}
