package app.camera.settings;

/**
 * Describes how a camera is positioned relative to the device
 */
public enum CameraFacing implements CameraSetting {
    BACK (0),
    FRONT(1);

    /**
     * Fixed numeric code for each constant: BACK is 0, FRONT is 1.
     */
    public final int code;

    private CameraFacing(
            int value)
    {
        code = value;
    }
}
