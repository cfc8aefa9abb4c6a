// Stand-in for an internal class of the vendored CameraView library (renamed); plain, never reached.
package cameraengine;

public class LegacyCameraEngine {
    public android.hardware.Camera camera;
    public app.camera.settings.CameraFacing facing;
    public cameraengine.LegacyCameraEngine orchestrator;

    public boolean applyShutterSound(android.hardware.Camera.Parameters parameters, app.camera.settings.ShutterSound sound) {
        return false;
    }

    public boolean applyFlashMode(android.hardware.Camera.Parameters parameters, app.camera.settings.FlashMode mode) {
        return false;
    }

    public boolean applyWhiteBalance(android.hardware.Camera.Parameters parameters, app.camera.settings.WhiteBalance balance) {
        return false;
    }

    public boolean needsRestart() {
        return false;
    }

    public void schedule(Runnable task) {
    }
}
