package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.example.myapplication.MirrorService;

import network.ReceiverRegistrar;

/**
 * Network receiver; kind 6 is MirrorService's, whose target is its ReceiverRegistrar: mirroring
 * stops when the Wi-Fi network is lost, since no browser can reach the phone any more.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public StateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (kind == 6 && WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
                ((MirrorService) ((ReceiverRegistrar) target).listener).stopSelf();
            }
        }
    }
}
