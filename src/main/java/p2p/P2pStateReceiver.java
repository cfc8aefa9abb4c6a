package p2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.example.myapplication.MainActivity;

/**
 * The home screen's Wi-Fi Direct receiver. A connection to a cast device means the user got a
 * screen to a TV, so the home screen may ask for a rating on its next check (castConnected).
 */
public final class P2pStateReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final int kind;

    public P2pStateReceiver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.isConnected()) {
                activity.castConnected = true;
            }
        }
    }
}
