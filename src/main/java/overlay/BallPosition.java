package overlay;

/**
 * Where the floating ball rested before a rotation: its height as a fraction of the screen height
 * and whether it sat on the left side.
 */
public final class BallPosition {
    public float ratio;
    public boolean snapLeft;
}
