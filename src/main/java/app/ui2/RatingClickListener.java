/*
 * Handles clicks in two ways chosen by kind. Kind 0 hides the soft keyboard and dismisses a
 * Dialog. Kind 1 serves the five star views of a RatingDialog: a click sets the dialog's rating
 * and checked stars, then calls RatingDialog.onRatingChanged with the PlacementConfig, whose alt
 * and persistent flags pick which end the stars count from.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads4.PlacementConfig;
import app.rating.RatingDialog;
import app.shared.RatingCallback;

import screen.mirroring.screenmirroring.R;

public final class RatingClickListener implements View.OnClickListener {
    /**
     * 0 for the keyboard-and-dismiss constructor, 1 for the star constructor; any value other than
     * 0 takes the star path.
     */
    public final int kind;
    /**
     * A Dialog for kind 0, a RatingDialog for kind 1.
     */
    public final Object owner;
    /**
     * An InputMethodManager for kind 0, the PlacementConfig for kind 1.
     */
    public final Object state;

    /**
     * Builds the kind 1 listener for a RatingDialog's stars.
     */
    public RatingClickListener(RatingDialog ratingDialog, PlacementConfig adConfig, RatingCallback extras) {
        this.kind = 1;
        this.owner = ratingDialog;
        this.state = adConfig;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.kind) {
            // The keyboard is hidden before the dialog closes.
            case 0:
                ((InputMethodManager) this.state).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ((Dialog) this.owner).dismiss();
                return;
            default:
                RatingDialog ratingDialog = (RatingDialog) this.owner;
                int id = view.getId();
                PlacementConfig adConfig = (PlacementConfig) this.state;
                // Only alt without persistent picks the reversed layout; alt with persistent uses
                // the normal layout below.
                boolean alt = adConfig.alt;
                // In this mode the stars are filled from the opposite end.
                if (alt && !adConfig.persistent) {
                    // Star k stands for rating 6 - k and checks stars k through 5. Clicking a star
                    // whose rating is already set lowers it by one and unchecks only that star.
                    // E.g. at rating 2, clicking star 2 gives rating 4 with stars 2-5 checked;
                    // clicking star 2 again gives rating 3, leaving stars 3-5.
                    if (id == R.id.rate_star_1) {
                        if (ratingDialog.rating == 5) {
                            ratingDialog.rating = 4;
                            ratingDialog.star1.setCheck(false);
                        } else {
                            ratingDialog.rating = 5;
                            ratingDialog.star1.setCheck(true);
                            ratingDialog.star2.setCheck(true);
                            ratingDialog.star3.setCheck(true);
                            ratingDialog.star4.setCheck(true);
                            ratingDialog.star5.setCheck(true);
                        }
                        // onRatingChanged runs after the rating and stars are updated, so it sees
                        // the new values.
                        RatingDialog.onRatingChanged(ratingDialog, adConfig);
                    } else if (id == R.id.rate_star_2) {
                        // Star 2 stands for rating 4: a second click lowers it to 3, otherwise
                        // stars 2-5 are checked and star 1 cleared.
                        if (ratingDialog.rating == 4) {
                            ratingDialog.rating = 3;
                            ratingDialog.star2.setCheck(false);
                        } else {
                            ratingDialog.rating = 4;
                            ratingDialog.star1.setCheck(false);
                            ratingDialog.star2.setCheck(true);
                            ratingDialog.star3.setCheck(true);
                            ratingDialog.star4.setCheck(true);
                            ratingDialog.star5.setCheck(true);
                        }
                        RatingDialog.onRatingChanged(ratingDialog, adConfig);
                    } else if (id == R.id.rate_star_3) {
                        if (ratingDialog.rating == 3) {
                            ratingDialog.rating = 2;
                            ratingDialog.star3.setCheck(false);
                        } else {
                            ratingDialog.rating = 3;
                            ratingDialog.star1.setCheck(false);
                            ratingDialog.star2.setCheck(false);
                            ratingDialog.star3.setCheck(true);
                            ratingDialog.star4.setCheck(true);
                            ratingDialog.star5.setCheck(true);
                        }
                        RatingDialog.onRatingChanged(ratingDialog, adConfig);
                    } else if (id == R.id.rate_star_4) {
                        if (ratingDialog.rating == 2) {
                            ratingDialog.rating = 1;
                            ratingDialog.star4.setCheck(false);
                        } else {
                            ratingDialog.rating = 2;
                            ratingDialog.star1.setCheck(false);
                            ratingDialog.star2.setCheck(false);
                            ratingDialog.star3.setCheck(false);
                            ratingDialog.star4.setCheck(true);
                            ratingDialog.star5.setCheck(true);
                        }
                        RatingDialog.onRatingChanged(ratingDialog, adConfig);
                    } else if (id == R.id.rate_star_5) {
                        // Star 5 alone means rating 1; clicking it again drops the rating to 0.
                        if (ratingDialog.rating == 1) {
                            ratingDialog.rating = 0;
                            ratingDialog.star5.setCheck(false);
                        } else {
                            ratingDialog.rating = 1;
                            ratingDialog.star1.setCheck(false);
                            ratingDialog.star2.setCheck(false);
                            ratingDialog.star3.setCheck(false);
                            ratingDialog.star4.setCheck(false);
                            ratingDialog.star5.setCheck(true);
                        }
                        RatingDialog.onRatingChanged(ratingDialog, adConfig);
                    }
                } else if (id == R.id.rate_star_1) {
                    // Rating 1 on star 1 dropping to 0 is the only path to rating 0 in this
                    // layout.
                    if (ratingDialog.rating == 1) {
                        ratingDialog.rating = 0;
                        ratingDialog.star1.setCheck(false);
                    } else {
                        ratingDialog.rating = 1;
                        ratingDialog.star1.setCheck(true);
                        ratingDialog.star2.setCheck(false);
                        ratingDialog.star3.setCheck(false);
                        ratingDialog.star4.setCheck(false);
                        ratingDialog.star5.setCheck(false);
                    }
                    RatingDialog.onRatingChanged(ratingDialog, adConfig);
                } else if (id == R.id.rate_star_2) {
                    if (ratingDialog.rating == 2) {
                        ratingDialog.rating = 1;
                        // Only star n is unchecked here, so the other stars stay right only if
                        // they already matched the rating before the click.
                        ratingDialog.star2.setCheck(false);
                    } else {
                        ratingDialog.rating = 2;
                        ratingDialog.star1.setCheck(true);
                        ratingDialog.star2.setCheck(true);
                        ratingDialog.star3.setCheck(false);
                        ratingDialog.star4.setCheck(false);
                        ratingDialog.star5.setCheck(false);
                    }
                    RatingDialog.onRatingChanged(ratingDialog, adConfig);
                } else if (id == R.id.rate_star_3) {
                    if (ratingDialog.rating == 3) {
                        ratingDialog.rating = 2;
                        ratingDialog.star3.setCheck(false);
                    } else {
                        ratingDialog.rating = 3;
                        ratingDialog.star1.setCheck(true);
                        ratingDialog.star2.setCheck(true);
                        ratingDialog.star3.setCheck(true);
                        ratingDialog.star4.setCheck(false);
                        ratingDialog.star5.setCheck(false);
                    }
                    RatingDialog.onRatingChanged(ratingDialog, adConfig);
                } else if (id == R.id.rate_star_4) {
                    if (ratingDialog.rating == 4) {
                        ratingDialog.rating = 3;
                        ratingDialog.star4.setCheck(false);
                    } else {
                        ratingDialog.rating = 4;
                        ratingDialog.star1.setCheck(true);
                        ratingDialog.star2.setCheck(true);
                        ratingDialog.star3.setCheck(true);
                        ratingDialog.star4.setCheck(true);
                        ratingDialog.star5.setCheck(false);
                    }
                    RatingDialog.onRatingChanged(ratingDialog, adConfig);
                } else if (id == R.id.rate_star_5) {
                    // At rating 5, a click on star 5 lowers it to 4, unchecking only star 5.
                    if (ratingDialog.rating == 5) {
                        ratingDialog.rating = 4;
                        ratingDialog.star5.setCheck(false);
                    } else {
                        ratingDialog.rating = 5;
                        ratingDialog.star1.setCheck(true);
                        ratingDialog.star2.setCheck(true);
                        ratingDialog.star3.setCheck(true);
                        ratingDialog.star4.setCheck(true);
                        ratingDialog.star5.setCheck(true);
                    }
                    RatingDialog.onRatingChanged(ratingDialog, adConfig);
                }
                // A click on a view with any other id changes nothing and skips onRatingChanged.
                return;
        }
    }

    /**
     * Builds the kind 0 listener: state keeps the InputMethodManager and owner the Dialog to
     * dismiss.
     */
    public RatingClickListener(InputMethodManager inputMethodManager, Dialog dialog) {
        this.kind = 0;
        this.state = inputMethodManager;
        this.owner = dialog;
    }
}
