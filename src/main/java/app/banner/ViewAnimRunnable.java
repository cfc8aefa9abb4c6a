/*
 * Runs one of two actions on an OverlayController's floating view, picked by kind. Kind 0 first
 * cancels whatever is pending on the controller's handler. Over 500 ms it then moves the view by a
 * third of its width, negative when the view sits on the left half, while fading it from 1 to 0.5.
 * Any other kind clicks the view and makes it visible.
 */
package app.banner;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import app.ui2.AppUtils;

public final class ViewAnimRunnable implements Runnable {
    public final int kind;
    public final OverlayController owner;

    public ViewAnimRunnable(OverlayController controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.handler.removeCallbacksAndMessages(null);
                if (owner.layoutParams != null) {
                    View floatingView = owner.floatingView;
                    if (floatingView != null) {
                        int measuredWidth = floatingView.getMeasuredWidth();
                        // Slide toward the nearer screen edge while fading
                        float offset = (owner.position.x < AppUtils.getScreenWidth(owner.context) / 2.0F
                                ? -measuredWidth : measuredWidth) / 3.0F;
                        ValueAnimator slideAnim = ValueAnimator.ofFloat(0.0F, offset);
                        // OverlayAnimListener kind 0 receives the offset values and kind 1 the
                        // fade values.
                        slideAnim.addUpdateListener(new OverlayAnimListener(owner, 0));
                        ValueAnimator fadeAnim = ValueAnimator.ofFloat(1.0F, 0.5F);
                        fadeAnim.addUpdateListener(new OverlayAnimListener(owner, 1));
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(slideAnim, fadeAnim);
                        // Both animators share the set's 500 ms duration and start together.
                        set.setDuration(500L);
                        set.start();
                    }
                }
                break;
            default:
                owner.floatingView.performClick();
                owner.floatingView.setVisibility(View.VISIBLE);
        }

    }
}
