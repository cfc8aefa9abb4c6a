package app.report;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsSender;
import app.ads.AppGlobals;

/**
 * Sends events to Firebase Analytics. kind tells the primary (10) and secondary (11) instance
 * apart.
 */
public final class FirebaseAnalyticsSender extends AnalyticsSender {
    public final int kind;

    public FirebaseAnalyticsSender(int kind) {
        this.kind = kind;
    }

    @Override
    public final void send(String name, Bundle params) {
        FirebaseAnalytics.getInstance(AppGlobals.INSTANCE.application).logEvent(name, params);
    }
}
