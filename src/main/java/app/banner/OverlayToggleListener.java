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
        int i = MainActivity.DEFAULT_VALUE;
        MainActivity mainActivity = activity;
        if (isChecked) {
            OverlayPermission.instance().getClass();
            // Without the overlay permission, explain it first instead of starting the floating service
            if (!OverlayPermission.hasOverlayPermission(mainActivity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setView(screen.mirroring.screenmirroring.R.layout.overlay_permission);
                builder.setOnDismissListener(new MainDismissListener(mainActivity, 1));
                mainActivity.rateDialog = builder.show();
                TextView textView = (TextView) mainActivity.rateDialog.findViewById(R.id.des);
                if (textView != null) {
                    textView.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
                View openView = mainActivity.rateDialog.findViewById(screen.mirroring.screenmirroring.R.id.open);
                if (openView != null) {
                    openView.setOnClickListener(new MainActivityClickListener(mainActivity, 1));
                    return;
                }
                return;
            }
            mainActivity.toggleFloatingService(true);
            return;
        }
        mainActivity.toggleFloatingService(false);
    }
}
