package app.camera.settings;

/**
 * Describes an ON/OFF setting
 */
public enum ToggleMode implements ClassificationDependent {
    OFF(0),
    ON (1);

    /**
     * Fixed numeric code for each constant, set by the constructor: OFF is 0, ON is 1.
     */
    public final int classification_dependent;

    private ToggleMode(
            int classification_)
    {
        classification_dependent = classification_;
    }
}
