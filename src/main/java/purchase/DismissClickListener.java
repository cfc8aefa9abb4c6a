/*
 * Runs a wrapped click action and then dismisses its dialog, but only while the owning activity is
 * not finishing. Kind 0 casts the listener to ClickHandler and any other kind casts it to
 * DialogClickAction, so the listener passed in must match the kind or onClick throws
 * ClassCastException.
 */
package purchase;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.banner.BaseActivity;

import app.ui.ClickHandler;

import dialog.DialogClickAction;

public final class DismissClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;
    public final AlertDialog dialog;
    public final View.OnClickListener listener;

    public DismissClickListener(BaseActivity activity, View.OnClickListener listener, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // While the activity is finishing, the action does not run and the dialog is not
                // dismissed.
                if (!this.activity.isFinishing()) {
                    ((ClickHandler) this.listener).onClick(view);
                    this.dialog.dismiss();
                    break;
                }
                break;
            default:
                if (!this.activity.isFinishing()) {
                    ((DialogClickAction) this.listener).onClick(view);
                    this.dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
