/*
 * White balance presets with int codes 0 to 4 that follow declaration order. DEFAULT_VALUE is
 * AUTO, code 0.
 */
package app.camera.settings;

/**
 * Describes the image White Balance setting.
 */
public enum WhiteBalance implements CameraSetting {
    AUTO        (0),
    INCANDESCENT(1),
    FLUORESCENT (2),
    DAYLIGHT    (3),
    CLOUDY      (4);

    public static final WhiteBalance DEFAULT_VALUE = AUTO;

    /**
     * Stored explicitly, so the code does not shift if the constants are reordered; it matches
     * ordinal() in the current order.
     */
    public final int code;

    private WhiteBalance(
            int value)
    {
        code = value;
    }
}
