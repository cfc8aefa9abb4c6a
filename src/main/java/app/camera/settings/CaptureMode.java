/*
 * Capture modes, each paired with a fixed int code: 0 for PICTURE and 1 for VIDEO.
 */
package app.camera.settings;

/**
 * Describes a device's current CaptureMode
 */
public enum CaptureMode implements CameraSetting {
    PICTURE(0),
    VIDEO  (1);

    public final int code;

    private CaptureMode(
            int value)
    {
        code = value;
    }
}
