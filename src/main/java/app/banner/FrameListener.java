/*
 * Turns each captured screen image into a downscaled bitmap and hands it to the local HTTP
 * server's frame queue. The latest image's first plane is copied into an ARGB_8888 bitmap and
 * trimmed of row padding. It is then shrunk to half size, or smaller when memory is short. Frames
 * that arrive within 16 ms of the last one passed on are dropped. Accepted frames go into a queue
 * shared with the server under MirrorHttpServer.frameLock, with the server found lazily through
 * the MirrorApp context and cached on the service.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;

import com.example.myapplication.MirrorApp;
import com.example.myapplication.MirrorService;

import java.nio.ByteBuffer;

public final class FrameListener implements ImageReader.OnImageAvailableListener {
    /**
     * Time in milliseconds of the last frame passed on. Dropped frames leave it unchanged.
     */
    public long lastFrameTime = 0;
    public MirrorService service;

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // acquireLatestImage discards older pending images, so a slow consumer skips frames
        // instead of falling behind.
        Image image = reader.acquireLatestImage();
        if (image != null) {
            Bitmap bitmap = null;
            decode:
            {
                int width;
                int height;
                Image.Plane[] planes;
                ByteBuffer buffer;
                try {
                    width = image.getWidth();
                    height = image.getHeight();
                    planes = image.getPlanes();
                    buffer = planes[0].getBuffer();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    break decode;
                }
                int pixelStride = planes[0].getPixelStride();
                // Row stride is in bytes, so dividing by the pixel stride gives pixels per row.
                // For example, a 4352-byte stride at 4 bytes per pixel is 1088 pixels, eight more
                // than a 1080-wide image.
                int rowWidth = planes[0].getRowStride() / pixelStride;
                Bitmap tempbitmap;
                if (rowWidth > width) {
                    // Rows carry padding: copy the full rows, then crop to the image width
                    try {
                        tempbitmap = Bitmap.createBitmap(rowWidth,
                                height, Bitmap.Config.ARGB_8888);
                        tempbitmap.copyPixelsFromBuffer(buffer);
                        tempbitmap = Bitmap.createBitmap(tempbitmap, 0, 0, width, height);
                    } catch (OutOfMemoryError oom) {
                        break decode;
                    }
                } else {
                    try {
                        tempbitmap = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        tempbitmap.copyPixelsFromBuffer(buffer);
                    } catch (OutOfMemoryError oom) {
                        break decode;
                    }
                }

                // Scale the frame down, retrying at a smaller size when memory runs out
                for (float scale = 2.0f; tempbitmap != null; scale *= 2.0f) {
                    try {
                        if (scale > 1.0f) {
                            // For example, a 1080x2340 frame at scale 2 gives limit 540 and div
                            // 2.0. It is scaled to 540x1170, then cropped to width/2 by height/2,
                            // also 540x1170. An odd side scales a pixel short (1081x2340 gives
                            // 540x1168), so the crop keeps within the scaled bitmap.
                            int limit = (int) (Math.min(width, height) / scale);
                            int tw = tempbitmap.getWidth();
                            int th = tempbitmap.getHeight();
                            int min = Math.min(tw, th);
                            if (min > limit) {
                                double div = min * 1.0 / limit;
                                int targetHeight = (int) (Math.floor((double) th / div));
                                tw = (int) (Math.floor((double) tw / div));
                                tempbitmap = Bitmap.createScaledBitmap(tempbitmap,
                                        tw, targetHeight, true);
                            }
                        }
                        bitmap = Bitmap.createBitmap(tempbitmap, 0, 0, Math.min((int) (width / scale), tempbitmap.getWidth()),
                                Math.min((int) (height / scale), tempbitmap.getHeight()));
                        break;
                    } catch (OutOfMemoryError oom) {
                        // Each out-of-memory failure doubles scale and tries again, so the
                        // attempts run at 2, 4, 8 and 16. A failure at 16 gives up with no bitmap.
                        if (scale > 8.0f) {
                            break;
                        }
                    } catch (Exception exception) {
                        // Any other exception ends the loop at once and also leaves bitmap null.
                        exception.printStackTrace();
                        break;
                    }
                }

                // The reference check keeps the frame being passed on from being recycled when
                // both names point to one object. When every attempt failed, bitmap is null and
                // the intermediate bitmap is freed.
                if (bitmap != tempbitmap) {
                    tempbitmap.recycle();
                }
            }

            // Pass on at most one frame every 16 ms
            if (bitmap != null && System.currentTimeMillis() - this.lastFrameTime >= 16L) {
                this.lastFrameTime = System.currentTimeMillis();
                FrameHolder frame = new FrameHolder();
                frame.bitmap = bitmap;
                // The server is cached on the service after the first successful lookup.
                // PrepareFragment.showIpAddress creates it once an address is known.
                if (this.service.httpServer == null) {
                    Context ctx = this.service.getApplicationContext();
                    if (ctx instanceof MirrorApp) {
                        MirrorApp app = (MirrorApp) ctx;
                        this.service.httpServer = app.httpServer;
                    }
                }

                MirrorHttpServer server = this.service.httpServer;
                synchronized (MirrorHttpServer.frameLock) {
                    // Once the queue holds two entries it is trimmed by one. The new frame is then
                    // offered, and one thread waiting on frameLock is woken.
                    if (server.frameQueue.size() >= 2) {
                        server.frameQueue.pop();
                    }

                    server.frameQueue.offer(frame);
                    MirrorHttpServer.frameLock.notify();
                }

                // The image is closed on every path once its pixels are copied, which returns its
                // buffer to the reader.
                image.close();
                return;
            }
            image.close();
        }
    }
}
