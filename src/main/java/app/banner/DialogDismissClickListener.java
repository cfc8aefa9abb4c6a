package app.banner;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.myapplication.MainActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Dialog d = dialog;
                int i = MainActivity.DEFAULT_VALUE;
                d.dismiss();
                break;
            default:
                Dialog d2 = dialog;
                int i2 = MainActivity.DEFAULT_VALUE;
                d2.dismiss();
                break;
        }
    }
}
