package app.camera.settings;

/**
 * Describes how the preview grid is drawn
 */
public enum GridMode implements CameraSetting {
    OFF     (0),
    DRAW_3X3(1),
    DRAW_4X4(2),
    DRAW_PHI(3);

    /**
     * Fixed numeric code for each constant, from 0 for OFF up to 3.
     */
    public final int code;

    private GridMode(
            int value)
    {
        code = value;
    }
}
