package app.banner;

import android.animation.ValueAnimator;

/**
 * Drives the floating ball's rest animation: kind 0 moves it by the animated x offset from its
 * position, kind 1 sets its alpha.
 */
public final class OverlayAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final OverlayController owner;
    public final int kind;

    public OverlayAnimListener(OverlayController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // The ball may have been removed while the animation ran.
        if (owner.floatingView == null || !owner.floatingView.isAttachedToWindow()) {
            return;
        }
        if (kind == 0) {
            owner.layoutParams.x = (int) (owner.position.x + value);
            owner.windowManager.updateViewLayout(owner.floatingView, owner.layoutParams);
        } else {
            owner.floatingView.setAlpha(value);
        }
    }
}
