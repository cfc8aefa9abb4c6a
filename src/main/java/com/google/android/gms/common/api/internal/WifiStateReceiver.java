/*
 * Reads the current Wi-Fi state from the system on each broadcast, not from the intent, and writes
 * one of three results to the home screen's icon and status text. It depends on MainActivity's
 * wifiManager, wifiStatusIcon and pulse methods. The pulse starts for off and for not connected,
 * and it stops only when connected.
 */
package com.google.android.gms.common.api.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.example.myapplication.MainActivity;

import screen.mirroring.screenmirroring.R;

/**
 * The home screen's Wi-Fi state receiver. On each Wi-Fi state or network change it shows off, not
 * connected or connected, with its icon, on the status pane; the pane pulses while Wi-Fi is not
 * connected.
 */
public final class WifiStateReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final TextView statusView;

    public WifiStateReceiver(MainActivity activity, TextView statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null wifiManager is treated like Wi-Fi off, so the pane still shows a state.
        if (activity.wifiManager == null || !activity.wifiManager.isWifiEnabled()) {
            activity.wifiStatusIcon.setImageResource(R.mipmap.icon_wifi_off);
            statusView.setText(R.string.wifi_off);
            activity.startStatusPulse();
            return;
        }
        // Whatever broadcast arrived, the status comes from ConnectivityManager's Wi-Fi network
        // info, so each broadcast shows the state at that moment.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // If Wi-Fi is enabled but there is no info, or the network is not yet connected (including
        // connecting), the pane shows disconnected.
        if (networkInfo != null && networkInfo.isConnected()) {
            activity.wifiStatusIcon.setImageResource(R.mipmap.connected);
            statusView.setText(R.string.wifi_connected);
            activity.stopStatusPulse();
        } else {
            activity.wifiStatusIcon.setImageResource(R.mipmap.disconnected);
            statusView.setText(R.string.wifi_disconnected);
            activity.startStatusPulse();
        }
    }
}
