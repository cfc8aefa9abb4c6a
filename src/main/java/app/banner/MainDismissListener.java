/*
 * Dismiss handler for MainActivity dialogs. Mode 1 unchecks the floating switch when overlay
 * permission is missing. Every other mode clears dialogShowing and shows the rating dialog if
 * ratingPending was set.
 */
package app.banner;

import android.content.DialogInterface;

import com.example.myapplication.MainActivity;

import app.overlay.OverlayPermission;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final int mode;

    public MainDismissListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity target;
        switch (this.mode) {
            case 0: {
                target = this.activity;
                target.dialogShowing = false;
                if (target.ratingPending) {
                    // ratingPending is cleared after showRatingDialog, so one request shows the
                    // dialog once.
                    target.showRatingDialog();
                    target.ratingPending = false;
                }
                return;
            }
            case 1: {
                // The switch is unchecked when hasOverlayPermission is false for the activity.
                if (!OverlayPermission.hasOverlayPermission(this.activity)) {
                    this.activity.floatingSwitch.setChecked(false);
                }
                return;
            }
        }
        // Modes other than 0 and 1 reach this point and run the same steps as mode 0.
        target = this.activity;
        target.dialogShowing = false;
        if (target.ratingPending) {
            target.showRatingDialog();
            target.ratingPending = false;
        }
    }
}
