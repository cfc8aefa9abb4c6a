package app.rating;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zjsoft.rate.view.StarCheckView;

import app.ads4.PlacementConfig;

import screen.mirroring.screenmirroring.R;

import stars.StarSelector;

/**
 * The rating dialog's views and state: MainActivity.showRatingDialog fills it, RatingClickListener
 * sets rating (0 to 5) and the stars, and onRatingChanged shows the result.
 */
public final class RatingDialog {
    public int mode;
    public int rating;
    public ImageView emojiView;
    public TextView tipView;
    public LinearLayout buttonBg;
    public TextView rateButton;
    public TextView resultTitle;
    public TextView resultTip;
    public StarCheckView star1;
    public StarCheckView star2;
    public StarCheckView star3;
    public StarCheckView star4;
    public StarCheckView star5;
    public AlertDialog dialog;
    public StarSelector selector;

    /** Emoji per rating, index = number of stars. */
    public static final int[] EMOJIS = {R.drawable.lib_rate_emoji_star_0, R.drawable.lib_rate_emoji_star_1,
            R.drawable.lib_rate_emoji_star_2, R.drawable.lib_rate_emoji_star_3,
            R.drawable.lib_rate_emoji_star_4, R.drawable.lib_rate_emoji_star_5};

    /**
     * After a star tap: the intro animation stops, the emoji follows the rating, and a rating
     * above 0 swaps the tip for the result texts (4 or 5 stars: thanks; fewer: a feedback request)
     * and enables the rate button. Rating 0 restores the first state.
     */
    public static void onRatingChanged(RatingDialog dialog, PlacementConfig config) {
        if (dialog.selector != null) {
            dialog.selector.stop();
        }
        int rating = dialog.rating;
        dialog.emojiView.setImageResource(EMOJIS[rating]);
        boolean rated = rating > 0;
        if (rated) {
            boolean high = rating >= 4;
            dialog.resultTitle.setText(high ? R.string.lib_rate_like_you : R.string.lib_rate_oh_no);
            dialog.resultTip.setText(high ? R.string.lib_rate_thanks : R.string.lib_rate_leave_feedback);
        } else {
            dialog.tipView.setText(config.prefKey);
        }
        dialog.tipView.setVisibility(rated ? View.INVISIBLE : View.VISIBLE);
        dialog.resultTitle.setVisibility(rated ? View.VISIBLE : View.INVISIBLE);
        dialog.resultTip.setVisibility(rated ? View.VISIBLE : View.INVISIBLE);
        dialog.rateButton.setEnabled(rated);
        dialog.rateButton.setAlpha(rated ? 1.0f : 0.5f);
        dialog.buttonBg.setAlpha(rated ? 1.0f : 0.5f);
    }
}
