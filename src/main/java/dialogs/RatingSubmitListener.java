package dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.myapplication.MainActivity;

import app.ads4.PlacementConfig;
import app.rating.RatingDialog;
import app.shared.RatingCallback;

/**
 * The rating dialog's rate button: closes the dialog, and for four or five stars opens the app's
 * store page (config.tag, the Play app first, then any browser); the callback handles the rest.
 */
public final class RatingSubmitListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;
    public final MainActivity activity;
    public final PlacementConfig config;
    public final RatingCallback callback;

    public RatingSubmitListener(RatingDialog ratingDialog, MainActivity activity, PlacementConfig config, RatingCallback callback) {
        this.ratingDialog = ratingDialog;
        this.activity = activity;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        int rating = ratingDialog.rating;
        ratingDialog.dialog.dismiss();
        if (rating >= 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.tag));
            try {
                activity.startActivity(new Intent(intent).setPackage("com.android.vending"));
            } catch (Exception e) {
                try {
                    activity.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        callback.onRated(rating);
    }
}
