/*
 * Flash settings with int codes 0 to 3 in declared order. DEFAULT_MODE picks OFF, whose code is 0.
 */
package app.camera.settings;

/**
 * Describes the flash setting
 */
public enum FlashMode implements CameraSetting {
    OFF  (0),
    ON   (1),
    AUTO (2),
    TORCH(3);

    public static final FlashMode DEFAULT_MODE = OFF;

    public final int code;

    private FlashMode(
            int value)
    {
        code = value;
    }
}
