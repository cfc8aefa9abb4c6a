package app.ui;

import app.dispatch2.MultiHandler;

/**
 * One app-open load of an AdUnit: the holder it belongs to, the loaded ad's listener and when it
 * loaded.
 */
public final class AppOpenSlot {
    public MultiHandler owner;
    public MultiHandler ad;
    public long loadTime;

    public final boolean isLoaded() {
        return this.ad != null;
    }
}
