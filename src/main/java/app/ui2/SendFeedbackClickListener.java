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

    public SendFeedbackClickListener(InputMethodManager inputMethodManager, Dialog dialog, EditText editText, String str, MainActivity mainActivity) {
        this.inputMethodManager = inputMethodManager;
        this.dialog = dialog;
        this.messageField = editText;
        this.subject = str;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Keyboard is hidden before the dialog is dismissed, then the mail is sent.
        this.inputMethodManager.toggleSoftInput(0, 2);
        this.dialog.dismiss();
        String str = "" + this.messageField.getText().toString();
        // Prefixes the message length. Example: text "hello" with subject "S" gives "(5)S".
        String str2 = "(" + str.length() + ")" + this.subject;
        // Argument order is message, the length-tagged line, then the plain subject.
        AppUtils.sendFeedbackEmail(this.activity, str, str2, this.subject);
    }
}
