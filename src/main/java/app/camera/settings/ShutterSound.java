package app.camera.settings;

/**
 * Describes the ON/OFF shutter sound setting
 */
public enum ShutterSound implements ClassificationDependent {
    OFF(0),
    ON (1);

    /**
     * The default is OFF, whose numeric code is 0.
     */
    public static final ShutterSound DEFAULT_VALUE = OFF;

    public final int classification_dependent;

    private ShutterSound(
            int classification_)
    {
        classification_dependent = classification_;
    }
}
