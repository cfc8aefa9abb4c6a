// Stand-in for an internal class of the vendored CameraView library (renamed); plain, never reached.
package cameraengine;

public class BaseCameraEngine {
    public static cameralog.CameraLogger LOG;
    public cameraengine.EngineCallbacks callback;

    public void onErrorOccurred() {
    }
}
