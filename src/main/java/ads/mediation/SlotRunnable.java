/*
 * Runnable posted for an UnlockDialog. Action 0 shows its pending dialog. Any other action
 * dismisses the dialog and shows the load-failed dialog, unless the activity is finishing.
 */
package ads.mediation;

import purchase.UnlockDialog;

public final class SlotRunnable implements Runnable {
    public final int action;
    public final UnlockDialog target;

    public SlotRunnable(UnlockDialog target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                this.target.showPendingDialog();
                return;
            default:
                UnlockDialog dialog = this.target;
                // A finishing activity gets no new dialog, and its current dialog is left
                // untouched.
                if(dialog.activity.isFinishing()) {
                    return;
                }

                dialog.dismissed = false;
                dialog.dialog.dismiss();

                dialog.showLoadFailedDialog();
        }
    }
}
