/*
 * Dialog button handler that either opens this app's system details page or requests the
 * notification permission again, chosen by openSettings.
 */
package app.banner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.myapplication.MainActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final boolean openSettings;

    public PermissionDialogListener(MainActivity activity, boolean openSettings) {
        this.activity = activity;
        this.openSettings = openSettings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.openSettings) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            try {
                // The catch covers devices with no activity for this settings action, so the tap
                // does nothing instead of crashing.
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Request code 123 is the value onRequestPermissionsResult receives for this request.
            this.activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 123);
        }
    }
}
