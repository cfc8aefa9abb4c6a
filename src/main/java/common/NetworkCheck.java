package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads.AppGlobals;

/**
 * Network check of the ad loads.
 */
public final class NetworkCheck {
    /**
     * True while the device has no network connection: a full-screen load then fails at once
     * instead of waiting for its timeout.
     */
    public static boolean isOffline() {
        ConnectivityManager manager = (ConnectivityManager) AppGlobals.INSTANCE.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
