package tasks;

import app.rating.RatingDialog;

/**
 * A delayed step of the rating dialog. Kind 5 starts the star animation once the dialog has been
 * shown for a moment.
 */
public final class RunnableAdapter implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RatingDialog ratingDialog = (RatingDialog) target;
        if (ratingDialog.selector != null && ratingDialog.dialog != null && ratingDialog.dialog.isShowing()) {
            ratingDialog.selector.start();
        }
    }
}
