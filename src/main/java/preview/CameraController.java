package preview;

import app.banner.CameraEventListener;

import com.example.myapplication.camera.cameraview.CameraView;

/**
 * The face-cam preview of CameraService: its view, the listener registered on it, and whether the
 * next close is a rotation that opens the camera again.
 */
public final class CameraController {
    public final CameraView cameraView;
    public CameraEventListener listener;
    public boolean reopenOnClose;

    public CameraController(CameraView cameraView) {
        this.cameraView = cameraView;
    }
}
