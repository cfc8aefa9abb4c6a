package app.camera.settings;

/**
 * Describes the ON/OFF shutter sound setting
 */
public enum ShutterSound implements CameraSetting {
    OFF(0),
    ON (1);

    /**
     * The default is OFF, whose numeric code is 0.
     */
    public static final ShutterSound DEFAULT_VALUE = OFF;

    public final int code;

    private ShutterSound(
            int value)
    {
        code = value;
    }
}
