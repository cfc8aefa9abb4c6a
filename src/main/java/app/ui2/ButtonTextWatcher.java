/*
 * Enables or greys out a view as text is typed, with one of three behaviors chosen by kind. Kind 0
 * acts in afterTextChanged on a Button, kind 1 in onTextChanged on a Button, and any other kind in
 * onTextChanged on a plain TextView; each kind ignores the other callback.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.example.myapplication.MainActivity;

import screen.mirroring.screenmirroring.R;

import app.banner.BaseActivity;

public final class ButtonTextWatcher implements TextWatcher {
    public final Activity activity;
    /**
     * Kinds 0 and 1 need a Button as the view; kind 1 also needs a BaseActivity and any other kind
     * a MainActivity, or the casts throw.
     */
    public final int kind;
    public final TextView view;

    public ButtonTextWatcher(TextView textView, Activity activity, int kind) {
        this.kind = kind;
        this.view = textView;
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                Button button = (Button) this.view;
                // Empty or null text disables the button in the grey color; any text enables it in
                // the accent color.
                button.setEnabled(!TextUtils.isEmpty(editable));
                button.setTextColor(TextUtils.isEmpty(editable) ? Color.parseColor("#575c65") : this.activity.getResources().getColor(R.color.colorAccent));
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                Button button = (Button) this.view;
                // Same rule as kind 0, but checked on the new text while it changes.
                if (charSequence.toString().length() > 0) {
                    button.setEnabled(true);
                    button.setTextColor(((BaseActivity) this.activity).getResources().getColor(R.color.colorAccent));
                    return;
                } else {
                    button.setEnabled(false);
                    button.setTextColor(Color.parseColor("#575c65"));
                    return;
                }
            default:
                String text = charSequence.toString();
                if (text != null) {
                    TextView textView = this.view;
                    if (text.length() > 0) {
                        textView.setClickable(true);
                        textView.setEnabled(true);
                        textView.setTextColor(((MainActivity) this.activity).getResources().getColor(R.color.colorAccent));
                    } else {
                        textView.setClickable(false);
                        textView.setEnabled(false);
                        // Alpha 66 of 255 gives black at about 26 percent opacity.
                        textView.setTextColor(Color.argb(66, 0, 0, 0));
                    }
                }
                return;
        }
    }
}
