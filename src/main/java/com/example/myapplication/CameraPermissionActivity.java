/*
 * Either requests the camera permission or, once a denial has been recorded, shows an instructions
 * dialog. Every path that ends the activity starts FloatingService with the "camera" extra set to
 * 1 for allowed or 0 for not. The activity then finishes. The permission result updates the
 * camera_p and camera_denied flags, and the cameraDenied field makes onResume grant and onStop
 * skip its default of denying and finishing.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.ClickHandler;

import app.ui2.AppUtils;

import androidx.appcompat.app.AlertDialog;

import purchase.DismissListener;

import app.banner.BaseActivity;

import screen.mirroring.screenmirroring.R;

public class CameraPermissionActivity extends BaseActivity {

    /**
     * Instructions dialog, created only on the path where a denial was recorded.
     */
    public AlertDialog dialog;
    /**
     * While true, onStop leaves the activity alive, and the next onResume clears it, starts the
     * service with 1 and finishes.
     */
    public boolean cameraDenied;

    /**
     * Starts {@link FloatingService} with the given camera flag.
     */
    public final void startCameraService(int enable) {
        Intent intent = new Intent(this, FloatingService.class)
                .putExtra("camera", enable);
        if (intent != null) {
            // A RuntimeException from starting the service is logged as a warning and not
            // rethrown.
            try {
                this.startService(intent);
            } catch (RuntimeException e) {
                Log.w("ServiceUtils", "Failed to start service: " + intent.getComponent(), e);
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.setContentView(R.layout.camera_permission_activity);
        SharedPreferences prefs = this.getSharedPreferences("_pref_info", Context.MODE_PRIVATE);
        // Until a denial has set camera_denied to true the permission is asked for; after that
        // the instructions dialog is shown.
        if (!prefs.getBoolean("camera_denied", false)) {
            // Request code 123 matches the check in onRequestPermissionsResult.
            this.requestPermissions(new String[]{"android.permission.CAMERA"}, 123);
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(R.layout.camera_permission);
        DismissListener dismissListener = new DismissListener(this, 2);
        dialogBuilder.setOnDismissListener(dismissListener);
        dialog = dialogBuilder.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Screen width minus 60 dp, capped at 300 dp: at density 3 a 1440 px screen gives 1260 px,
        // capped to 900.
        layoutParams.width = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 60.0f);
        int maxWidth = AppUtils.dpToPx(this, 300);
        if (layoutParams.width > maxWidth) {
            layoutParams.width = maxWidth;
        }
        dialog.getWindow().setAttributes(layoutParams);
        TextView descriptionView = (TextView) dialog.findViewById(R.id.des);
        if (descriptionView != null) {
            String description = getString(R.string.camera_perm_title, getString(R.string.app_name_short));
            descriptionView.setText(description);
        }
        TextView stepsView = (TextView) dialog.findViewById(R.id.steps);
        if (stepsView != null) {
            // The three steps are joined by CR LF line breaks.
            stepsView.setText(getString(R.string.camera_1) + "\r\n" + getString(R.string.camera_2) + "\r\n" + getString(R.string.camera_3));
        }
        View view = dialog.findViewById(R.id.open);
        if (view != null) {
            view.setOnClickListener(new ClickHandler(this, 7));
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults);

        // An empty grantResults, as from an interrupted request, goes to the denied branch.
        if (requestCode == 123 &&
                grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.startCameraService(1);
            AppUtils.saveBoolean(this, "camera_denied", false);
        } else {
            // camera_p is set after every result, so a first denial never records camera_denied; a
            // later denial with no rationale offered does.
            boolean isDenied = AppUtils.getPreferences(this).getBoolean("camera_p", false)
                    && !this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
            if (isDenied) {
                AppUtils.saveBoolean(this, "camera_denied", true);
            }
            this.startCameraService(0);
        }
        // Recorded on both branches, so later denials are known to follow an earlier request.
        AppUtils.saveBoolean(this, "camera_p", true);
        this.finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!cameraDenied) {
            return;
        }
        // Cleared before acting, so a later resume does not start the service again.
        cameraDenied = false;
        this.startCameraService(1);
        this.finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // While cameraDenied is set, the activity is kept alive for the next onResume.
        if (cameraDenied) {
            Log.i("djflskfdl", "onStop: setting");
            return;
        }
        // Already finishing, so the result has been handled elsewhere.
        if (this.isFinishing()) {
            Log.i("djflskfdl", "onStop: finish");
            return;
        }
        // Leaving the screen any other way counts as not allowed: the service starts with 0 and
        // the activity finishes.
        this.startCameraService(0);
        this.finish();
    }

}
