/*
 * Receives animator updates and acts by mode. Mode 0 sets a drawable's alpha from the animated
 * value. Any other mode waits for the animation's last frame on a SplashActivity and then
 * schedules its navigation.
 */
package app.banner;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.example.myapplication.SplashActivity;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimationUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                Drawable drawable = (Drawable) target;
                // The animated value is parsed from its string form, so it must be an integer, as
                // from ValueAnimator.ofInt; a float value such as "12.5" throws
                // NumberFormatException.
                drawable.setAlpha(Integer.parseInt(animation.getAnimatedValue().toString()));
                break;
            default:
                SplashActivity splashActivity = (SplashActivity) target;
                // Updates before the final frame, with fraction below 1.0, do nothing.
                if (animation.getAnimatedFraction() == 1.0f) {
                    Log.i("jflsdjfl", "onCreate: finished");
                    splashActivity.scheduleNavigation();
                    break;
                }
                break;
        }
    }
}
