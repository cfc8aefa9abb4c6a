package overlay;

/**
 * A floating window that FloatingService tells about a configuration change such as rotation.
 */
public interface ConfigListener {
    void onConfigChanged();
}
