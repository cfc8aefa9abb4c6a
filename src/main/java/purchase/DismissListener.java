/*
 * Handles a dialog's dismissal in one of three ways chosen by kind, casting the stored target to
 * the matching type. Kind 0 resets an UnlockDialog's timeout state, and kind 1 passes the target
 * and dialog to w_2.a. Other kinds start the camera service and finish a CameraPermissionActivity
 * unless the camera was denied.
 */
package purchase;

import android.content.DialogInterface;

import app.banner.AppContextWrapper;

import com.example.myapplication.CameraPermissionActivity;

import com.vungle.ads.internal.presenter.w_2;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                UnlockDialog unlockDialog = (UnlockDialog) this.target;
                // The pending timeout is removed from the main handler before the field is
                // cleared, so it cannot fire after the dialog is gone.
                AppContextWrapper.instance.mainHandler.removeCallbacks(unlockDialog.timeoutTask);
                unlockDialog.timeoutTask = null;
                unlockDialog.dismissed = false;
                return;
            case 1:
                w_2.a((w_2) this.target, dialog);
                return;
            default:
                CameraPermissionActivity target = (CameraPermissionActivity) this.target;
                if (!target.cameraDenied) {
                    target.startCameraService(0);
                    target.finish();
                    return;
                }
                return;
        }
    }
}
