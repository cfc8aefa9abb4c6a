/*
 * Maps two kinds of Wi-Fi broadcast onto one small state code and pushes it to the
 * browser-mirroring screen. The Wi-Fi state broadcast decides only off and enabling. The
 * network-state broadcast decides connected or connecting, and otherwise asks WifiManager whether
 * the radio is on. The callback field must be set before a broadcast arrives, and it is cast to
 * BrowserMirrorActivity.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.example.myapplication.BrowserMirrorActivity;

import app.banner.MirrorCallback;

/**
 * Turns Wi-Fi broadcasts into the browser-mirroring screen's state: 0 off, 1 disconnected,
 * 2 connected, 3 connecting.
 */
public final class WifiStateReceiver extends BroadcastReceiver {
    public MirrorCallback callback;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A state of -1 marks a broadcast that decides nothing, such as another action or a
        // missing network extra, and it is not forwarded.
        int state = -1;
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            // Disabling already counts as off, so the screen does not wait for the final disabled
            // broadcast.
            if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_DISABLING) {
                state = 0;
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLING) {
                state = 3;
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // With no NetworkInfo extra the state stays -1.
            if (info != null) {
                if (info.isConnected()) {
                    state = 2;
                } else if (info.isConnectedOrConnecting()) {
                    state = 3;
                } else {
                    // When the network is neither connected nor connecting, the radio's enabled
                    // flag tells disconnected (1) from off (0).
                    WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    state = manager.isWifiEnabled() ? 1 : 0;
                }
            }
        }
        // WIFI_STATE_ENABLED leaves the state to the network broadcast that follows it.
        if (state >= 0) {
            BrowserMirrorActivity.updateWifiStatus((BrowserMirrorActivity) callback, state);
        }
    }
}
