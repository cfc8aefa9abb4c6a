package app.camera.settings;

/**
 * Describes how the camera preview is rendered.
 */
public enum PreviewType implements CameraSetting {
    SURFACE   (0),
    TEXTURE   (1),
    GL_SURFACE(2);

    /**
     * Fixed numeric code for each constant, 0 through 2 in declaration order.
     */
    public final int code;

    private PreviewType(
            int value)
    {
        code = value;
    }
}
