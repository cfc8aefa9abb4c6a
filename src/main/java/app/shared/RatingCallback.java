package app.shared;

import com.example.myapplication.MainActivity;

import app.ui2.AppUtils;

import screen.mirroring.screenmirroring.R;

/**
 * What the home screen does with the rating dialog's outcome. Any answer counts as rated, so the
 * prompt (compat.DispatchTask 27) stops; three stars or fewer open the feedback dialog.
 */
public final class RatingCallback {
    public final MainActivity activity;
    public final int kind;

    public RatingCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onRated(int rating) {
        AppUtils.logEvent("Rating", "Star_" + rating);
        AppUtils.saveBoolean(activity, "hasRated", true);
        if (rating <= 3 && !activity.isFinishing()) {
            AppUtils.showEditableFeedbackDialog(activity, activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
        }
    }

    public final void onDismiss() {
        AppUtils.logEvent("Rating", "Close");
    }
}
