package rating;

import android.content.DialogInterface;

import app.ui2.AppUtils;

/**
 * The rating dialog was cancelled (back or outside tap) without rating.
 */
public final class RatingCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        AppUtils.logEvent("Rating", "Cancel");
    }
}
