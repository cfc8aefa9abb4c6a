package app.ads4;

/**
 * What an AdUnit that is shown reports to (AdUnit.listener).
 */
public interface AdUnitListener {
}
