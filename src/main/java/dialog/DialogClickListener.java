package dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.example.myapplication.SupportedDevicesActivity;

/**
 * "Turn on" button of SupportedDevicesActivity's no-Wi-Fi dialog (kind 1).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SupportedDevicesActivity activity;
    public final int kind;

    public DialogClickListener(SupportedDevicesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // From API 29 apps cannot switch Wi-Fi on themselves, so the Wi-Fi panel is opened.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                this.activity.startActivity(new Intent("android.settings.panel.action.WIFI"));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
        this.activity.wifiManager.setWifiEnabled(true);
    }
}
