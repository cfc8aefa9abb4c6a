/*
 * Holds two boolean flags; the no-argument constructor leaves both false.
 */
package purchase;

public final class FlagPair {
    public boolean enabled;
    public boolean shown;

    public FlagPair() {
    }

    public FlagPair(boolean enabled, boolean shown) {
        this.enabled = enabled;
        this.shown = shown;
    }
}
