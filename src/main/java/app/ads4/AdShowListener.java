package app.ads4;

/**
 * The screen an AdUnit reports to while it loads (AdUnit.waitingScreen).
 */
public interface AdShowListener {
}
