package events;

/**
 * Posted for each camera listener when the face-cam preview reports an error; CameraService stops
 * on it.
 */
public final class CameraErrorEvent {
}
