package app.camera.settings;

/**
 * Describes a device's current CaptureMode
 */
public enum CaptureMode implements ClassificationDependent {
    PICTURE(0),
    VIDEO  (1);

    /**
     * Fixed numeric code: PICTURE is 0, VIDEO is 1.
     */
    public final int classification_dependent;

    private CaptureMode(
            int classification_)
    {
        classification_dependent = classification_;
    }
}
