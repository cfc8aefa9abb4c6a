package unlock;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.utils.UnlockViewHolder;

/**
 * The unlock prompt's dialog. Each showing starts with the watch-ad label; the spinner shows only
 * while an ad is loading.
 */
public final class UnlockDialogView extends AlertDialog {
    public UnlockViewHolder holder;

    public UnlockDialogView(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.holder.watchAdText.setVisibility(View.VISIBLE);
        this.holder.loadAdProgress.setVisibility(View.GONE);
    }
}
