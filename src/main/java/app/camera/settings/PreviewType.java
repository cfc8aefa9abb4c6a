package app.camera.settings;

/**
 * Describes how the camera preview is rendered.
 */
public enum PreviewType implements ClassificationDependent {
    SURFACE   (0),
    TEXTURE   (1),
    GL_SURFACE(2);

    /**
     * Fixed numeric code for each constant, 0 through 2 in declaration order.
     */
    public final int classification_dependent;

    private PreviewType(
            int classification_)
    {
        classification_dependent = classification_;
    }
}
