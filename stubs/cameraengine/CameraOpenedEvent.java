// Stand-in for an internal class of the vendored CameraView library (renamed); plain, never reached.
package cameraengine;

public class CameraOpenedEvent {
    public void dispatch() {
    }
}
