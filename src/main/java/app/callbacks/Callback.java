/*
 * Single-method listener that receives a CrashEvent through onEvent.
 */
package app.callbacks;

import reports.CrashEvent;

public interface Callback {
    void onEvent(CrashEvent event);
}
