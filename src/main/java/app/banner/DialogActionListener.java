/*
 * Dialog button handler for MainActivity whose behavior is fixed by the action code: 0 opens
 * BrowserMirrorActivity, and any other code asks the activity to open Wi-Fi settings.
 */
package app.banner;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.myapplication.BrowserMirrorActivity;
import com.example.myapplication.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public DialogActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity target;
        Intent intent;
        switch (this.action) {
            case 0: {
                target = activity;
                intent = new Intent(activity, BrowserMirrorActivity.class);
                break;
            }
            // Non-zero actions return here, so the startActivity call below runs only for action
            // 0.
            default: {
                this.activity.openWifiSettings(activity);
                return;
            }
        }
        target.startActivity(intent);
    }
}
