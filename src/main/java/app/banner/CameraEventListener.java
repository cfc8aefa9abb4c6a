package app.banner;

/**
 * Listener of a CameraView: told when its camera opens, closes or fails.
 */
public interface CameraEventListener {
    void onCameraOpened();

    void onCameraClosed();

    void onCameraError(Exception error);
}
