/*
 * Handles a dialog button in one of two ways chosen by kind: kind 0 sends an EditText's text as
 * feedback email from an Activity and dismisses the dialog, and any other kind shares a string
 * through a system chooser.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.core.Services;
import app.share.IntentLauncher;
import app.share.ShareHelper;

import screen.mirroring.screenmirroring.R;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object extra;
    public final int kind;
    public final Object source;

    /**
     * For kind 0, source is an EditText and extra an Activity; otherwise source is a ShareHelper
     * and extra the String to share.
     */
    public DialogActionListener(int kind, Object source, Object extra) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                String message = ((EditText) this.source).getText().toString();
                Activity activity = (Activity) this.extra;
                AppUtils.sendFeedbackEmail(activity, message, "extra info===========", activity.getResources().getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
                dialogInterface.dismiss();
                return;
            default:
                ShareHelper shareHelper = (ShareHelper) this.source;
                String text = (String) this.extra;
                // getClass() throws a NullPointerException if the ShareHelper is null, before any
                // intent is built.
                shareHelper.getClass();
                IntentLauncher launcher = Services.instance.intentLauncher;
                Intent chooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", text), "Share via");
                // The dialog is not dismissed in this branch.
                IntentLauncher.startActivity(shareHelper.activity, chooser);
                return;
        }
    }
}
