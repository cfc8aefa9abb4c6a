package events;

/**
 * Posted when the notification's close button is pressed; every BaseEventService stops on it.
 */
public final class KillAppEvent {
}
