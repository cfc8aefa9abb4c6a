/*
 * Sends the text typed in a field as feedback email when a dialog button is clicked, then
 * dismisses the dialog.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import screen.mirroring.screenmirroring.R;

import app.banner.BaseActivity;

public final class FeedbackSendListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final EditText messageField;
    public final String subject;

    public FeedbackSendListener(EditText messageField, BaseActivity activity, String subject) {
        this.messageField = messageField;
        this.activity = activity;
        this.subject = subject;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        String message = this.messageField.getText().toString();
        // The app name fills the feedback_subject format string; the constructor's subject is
        // passed separately as the third argument.
        String subjectLine = this.activity.getResources().getString(R.string.feedback_subject, this.activity.getString(R.string.app_name));
        AppUtils.sendFeedbackEmail(this.activity, message, this.subject, subjectLine);
        // Dismissed only after the email call returns, so an exception there leaves the dialog
        // open.
        dialogInterface.dismiss();
    }
}
