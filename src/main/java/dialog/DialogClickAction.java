package dialog;

import android.view.View;

import purchase.UnlockDialog;

import screen.mirroring.screenmirroring.R;

/**
 * Buttons of the unlock prompt's load-failed dialog (kind 1): btn_iab opens the Pro screen, the
 * other shows the prompt again and retries the ad.
 */
public final class DialogClickAction implements View.OnClickListener {
    public final UnlockDialog dialog;
    public final int kind;

    public DialogClickAction(UnlockDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_iab) {
            this.dialog.adLoader.joinPro();
            return;
        }
        this.dialog.dialog.show();
        this.dialog.adLoader.watchAd();
    }
}
