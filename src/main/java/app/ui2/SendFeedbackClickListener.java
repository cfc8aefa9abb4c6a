/*
 * On click, hides the soft keyboard, dismisses the dialog and sends the typed message as feedback
 * email, with the subject prefixed by the message length.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.myapplication.MainActivity;

public final class SendFeedbackClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InputMethodManager inputMethodManager;
    public final EditText messageField;
    public final String subject;
    public final MainActivity activity;

    public SendFeedbackClickListener(InputMethodManager inputMethodManager, Dialog dialog, EditText messageField, String subject, MainActivity activity) {
        this.inputMethodManager = inputMethodManager;
        this.dialog = dialog;
        this.messageField = messageField;
        this.subject = subject;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The dialog is dismissed before the email call, so it closes even if that call throws.
        this.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        this.dialog.dismiss();
        String message = "" + this.messageField.getText().toString();
        // A message "hello" with subject "S" gives "(5)S"; the tagged form is passed third and the
        // plain subject fourth.
        String taggedSubject = "(" + message.length() + ")" + this.subject;
        AppUtils.sendFeedbackEmail(this.activity, message, taggedSubject, this.subject);
    }
}
