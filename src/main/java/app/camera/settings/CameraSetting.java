package app.camera.settings;

/**
 * A camera setting: each constant carries a fixed numeric code in its code field.
 */
public interface CameraSetting {
}
