package app.ads4;

/**
 * The screen an AdUnit reports to while it loads (AdUnit.mode).
 */
public interface AdShowListener {
}
