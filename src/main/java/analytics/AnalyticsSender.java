package analytics;

import android.os.Bundle;

import app.ads.AppGlobals;

/**
 * An analytics backend. logEvent sends an event through the app's primary provider.
 */
public abstract class AnalyticsSender {
    public abstract void send(String name, Bundle params);

    /**
     * Sends nothing while enabled is false or no primary provider has been set up.
     */
    public static void logEvent(String name, boolean enabled, Bundle params) {
        AnalyticsSender provider = AppGlobals.INSTANCE.primaryProvider;
        if (enabled && provider != null) {
            provider.send(name, params);
        }
    }
}
