package events;

/**
 * Posted after the user picked another language; the running services post their notification
 * again in it.
 */
public final class LanguageChangedEvent {
}
