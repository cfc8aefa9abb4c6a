/*
 * Camera event listener for one CameraController. It ignores opening and reopens the camera on
 * close when the controller's reopenOnClose flag is set. Errors are printed and posted to the
 * default EventBus as CameraErrorEvent.
 */
package app.banner;

import org.greenrobot.eventbus.EventBus;

import events.CameraErrorEvent;
import preview.CameraController;

public final class SourceHolder implements CameraEventListener {
    public final CameraController source;

    public SourceHolder(CameraController controller) {
        source = controller;
    }

    @Override
    public final void onCameraOpened() {
    }

    /**
     * A close that CameraService asked for on rotation opens the camera again.
     */
    @Override
    public final void onCameraClosed() {
        if (source.reopenOnClose) {
            // Cleared before open, so a later close reopens only if the flag is set again.
            source.reopenOnClose = false;
            source.cameraView.open();
        }
    }

    @Override
    public final void onCameraError(Exception error) {
        error.printStackTrace();
        EventBus.getDefault().post(new CameraErrorEvent());
    }
}
