package app.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import handlers.Listener;

/**
 * Views of the unlock prompt (purchase.UnlockDialog), and the listener its buttons act through.
 */
public final class UnlockViewHolder {
    public AlertDialog dialog;
    public View watchAdLayout;
    public View watchAdText;
    public View watchAdIcon;
    public View adHintIcon;
    public View loadAdProgress;
    public View joinProButton;
    public Listener listener;
}
