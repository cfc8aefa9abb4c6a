/*
 * Video encoder choices with int codes 0 to 2, where code 0 is DEVICE_DEFAULT.
 */
package app.camera.settings;

/**
 * Describes a video encoder format
 */
public enum VideoEncoder implements CameraSetting {
    DEVICE_DEFAULT(0),
    H_263(1),
    H_264(2);

    public final int code;

    private VideoEncoder(
            int value)
    {
        code = value;
    }
}
