/*
 * Reacts to MainActivity's floating-window switch. Turning it on without overlay permission shows
 * an explanation dialog, kept in activity.rateDialog; its open button and its dismissal go to
 * MainActivityClickListener and MainDismissListener in mode 1. With permission it calls
 * toggleFloatingService(true). Turning the switch off always calls toggleFloatingService(false).
 */
package app.banner;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.myapplication.MainActivity;

import app.overlay.OverlayPermission;

import screen.mirroring.screenmirroring.R;

public final class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public OverlayToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Without the overlay permission, explain it first instead of starting the floating service
            if (!OverlayPermission.hasOverlayPermission(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(R.layout.overlay_permission);
                builder.setOnDismissListener(new MainDismissListener(activity, 1));
                // show() comes first because the dialog's content views are created only then;
                // findViewById before it would return null.
                activity.rateDialog = builder.show();
                TextView textView = activity.rateDialog.findViewById(R.id.des);
                if (textView != null) {
                    // Lets the description scroll when its text is longer than its box.
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
                View openView = activity.rateDialog.findViewById(R.id.open);
                if (openView != null) {
                    openView.setOnClickListener(new MainActivityClickListener(activity, 1));
                    return;
                }
                return;
            }
            activity.toggleFloatingService(true);
            return;
        }
        activity.toggleFloatingService(false);
    }
}
