package compat;

import app.ads4.AdUnit;

/**
 * Links an app-open holder back to the AdUnit that requested it.
 */
public final class AdUnitCallback {
    public final Object unit;

    public AdUnitCallback(AdUnit unit) {
        this.unit = unit;
    }
}
