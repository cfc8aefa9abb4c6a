package app.ui;

/**
 * Marks a screen that waits for a full-screen ad itself (the splash); the app-open check skips it.
 */
public interface AdLoadListener {
}
