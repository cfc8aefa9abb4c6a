package app.camera.settings;

/**
 * Describes how a camera is positioned relative to the device
 */
public enum CameraFacing implements ClassificationDependent {
    BACK (0),
    FRONT(1);

    /**
     * Fixed numeric code for each constant: BACK is 0, FRONT is 1.
     */
    public final int classification_dependent;

    private CameraFacing(
            int classification_)
    {
        classification_dependent = classification_;
    }
}
