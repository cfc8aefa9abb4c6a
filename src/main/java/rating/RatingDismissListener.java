package rating;

import android.content.DialogInterface;

import app.shared.RatingCallback;

/**
 * Tells the callback that the rating dialog closed, however it closed.
 */
public final class RatingDismissListener implements DialogInterface.OnDismissListener {
    public final RatingCallback callback;
    public final int kind;

    public RatingDismissListener(RatingCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        callback.onDismiss();
    }
}
