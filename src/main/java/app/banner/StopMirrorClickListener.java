/*
 * Dialog button handler that ends mirroring and finishes the activity. Mode 0, used by
 * MirrorConnectedFragment, sends MirrorService an intent with "type" -1 through startService.
 * Other modes stop the service directly and then call onMirrorStopped.
 */
package app.banner;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.myapplication.MirrorService;

public final class StopMirrorClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity activity;

    public StopMirrorClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (mode) {
            case 0:
                activity.startService(new Intent(activity, MirrorService.class).putExtra("type", -1));
                activity.finish();
                break;
            default:
                activity.stopService(new Intent(activity, MirrorService.class));
                activity.finish();
                activity.onMirrorStopped();
                break;
        }
    }
}
