package app.ads;

/**
 * Timing the ad config is built with: the splash ad wait in milliseconds and three intervals in
 * seconds.
 */
public final class AdConfigOptions {
    public long timeoutMillis;
    public int cooldownSeconds;
    public int persistentCooldownSeconds;
    public int cacheDuration;
}
