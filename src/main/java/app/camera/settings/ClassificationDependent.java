package app.camera.settings;

/**
 * A camera setting: each constant carries a fixed numeric code in its classification_dependent
 * field.
 */
public interface ClassificationDependent {
}
