/*
 * Captures the arguments of an app-open ad request so it can be queued as a Runnable and replayed
 * later through MultiHandler.requestAd.
 */
package app.ui;

import android.content.Context;

import app.dispatch2.MultiHandler;
import presenters.Presenter;

/**
 * An app-open request held back until the ad SDK is ready.
 */
public final class LoadAdTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final String placement;
    public final Presenter presenter;
    public final int kind;

    public LoadAdTask(Context context, String adUnitId, String placement, Presenter presenter, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is not passed on; only the context, unit id, placement and presenter reach the
        // request.
        MultiHandler.requestAd(this.context, this.adUnitId, this.placement, this.presenter);
    }
}
