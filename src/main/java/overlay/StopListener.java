package overlay;

/**
 * A floating window that FloatingService tells when it stops, so the window can leave the screen.
 */
public interface StopListener {
    void onStop();
}
