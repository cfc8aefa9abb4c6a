package unlock;

import android.view.View;

import app.utils.UnlockViewHolder;

/**
 * Buttons of the unlock prompt: kind 0 watches a rewarded ad, any other kind opens the Pro screen.
 */
public final class UnlockClickListener implements View.OnClickListener {
    public final UnlockViewHolder holder;
    public final int kind;

    public UnlockClickListener(UnlockViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.listener.watchAd();
                return;
            default:
                this.holder.listener.joinPro();
        }
    }
}
