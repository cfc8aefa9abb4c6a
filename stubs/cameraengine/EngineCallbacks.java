// Stand-in for an internal class of the vendored CameraView library (renamed); plain, never reached.
package cameraengine;

public class EngineCallbacks {
    public Object primary;
    public Object secondary;
}
