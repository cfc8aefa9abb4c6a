package events;

/**
 * Posted when the floating tools cannot go on; the home screen turns its floating switch off.
 */
public class CameraEvent {
}
