/*
 * Two-state setting whose int code is 0 for OFF and 1 for ON.
 */
package app.camera.settings;

/**
 * Describes an ON/OFF setting
 */
public enum ToggleMode implements CameraSetting {
    OFF(0),
    ON (1);

    public final int code;

    private ToggleMode(
            int value)
    {
        code = value;
    }
}
