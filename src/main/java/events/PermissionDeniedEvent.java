package events;

/**
 * Posted by CameraService when the overlay permission is missing. As a CameraEvent it reaches the
 * home screen's floating switch.
 */
public final class PermissionDeniedEvent extends CameraEvent {
}
