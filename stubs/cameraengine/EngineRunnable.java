// Stand-in for an internal class of the vendored CameraView library (renamed); plain, never reached.
package cameraengine;

public class EngineRunnable implements Runnable {
    public EngineRunnable(cameraengine.LegacyCameraEngine engine, int kind) {
    }

    public void run() {
    }
}
