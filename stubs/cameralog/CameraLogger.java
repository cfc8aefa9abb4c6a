// Stand-in for an internal class of the vendored CameraView library (renamed); plain, never reached.
package cameralog;

public class CameraLogger {
    public void log(int level, Object... data) {
    }
}
