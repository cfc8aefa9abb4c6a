/*
 * Keeps screen capture sized to the display after a configuration change such as rotation. It
 * rereads the real screen size into the service. On Android 14 and later it then swaps in a new
 * ImageReader at that size and resizes the virtual display onto it. Older versions restart the
 * whole projection through the service instead.
 */
package app.banner;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Build;
import android.view.Surface;

import com.example.myapplication.MirrorService;

import app.ui2.AppUtils;

public final class ConfigChangeListener implements ComponentCallbacks {
    public final MirrorService service;

    public ConfigChangeListener(MirrorService service) {
        this.service = service;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The size is stored before either branch because the new reader and the display resize
        // below are built from these two fields.
        service.screenWidth = AppUtils.getRealScreenSize(service).x;
        service.screenHeight = AppUtils.getRealScreenSize(service).y;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Recreate the reader at the new size and point the display at it
            if (service.imageReader != null) {
                Surface surface = service.imageReader.getSurface();
                if (surface != null) {
                    surface.release();
                }

                // The old surface and reader are released before they are replaced. If the service
                // has no reader yet, nothing is resized on this path.
                service.imageReader.close();
                service.imageReader = ImageReader.newInstance(service.screenWidth,
                        service.screenHeight, PixelFormat.RGBA_8888, 2);
                // The listener is attached before the display gets the new surface, so the first
                // frame at the new size reaches service.imageListener. A null handler delivers
                // callbacks on the calling thread's looper.
                service.imageReader.setOnImageAvailableListener(service.imageListener, null);
                if (service.virtualDisplay != null) {
                    service.virtualDisplay.resize(service.screenWidth, service.screenHeight,
                            service.getResources().getDisplayMetrics().densityDpi);
                    service.virtualDisplay.setSurface(service.imageReader.getSurface());
                }
            }
        } else {
            service.restartProjection();
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
