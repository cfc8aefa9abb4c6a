/*
 * Lists supported devices and routes taps on the two web entries. Without Wi-Fi it asks the user
 * to turn Wi-Fi on. During an active MirrorService capture it opens BrowserMirrorActivity, and
 * otherwise it shows a lazily built UnlockDialog. That dialog is kept for the screen's life:
 * onResume calls its onAdLoaded, onPause clears its adLoaded flag, and onDestroy dismisses and
 * drops it.
 */
package com.example.myapplication;

import app.dispatch.TaskDispatcher;
import app.ui.ClickHandler;
import app.ui2.AppUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.banner.BannerAdActivity;

import dialog.DialogClickListener;

import premium.FeatureFlags;

import purchase.UnlockDialog;

import screen.mirroring.screenmirroring.R;

public class SupportedDevicesActivity extends BannerAdActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public WifiManager wifiManager;
    public UnlockDialog unlockDialog;

    /**
     * Shows the turn-on-Wi-Fi dialog. Cancel has no listener, so it only dismisses.
     */
    public final void showNoWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.no_wifi);
        builder.setPositiveButton(R.string.turn_on, new DialogClickListener(this, 1));
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.wifi_dialog_bg);
            // The button colour and the width are set after show, because the dialog's buttons and
            // window attributes are in place only once it is shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#575c65"));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the screen width minus a 30 dp margin on each side. For example, on a
            // 1080 px screen where 30 dp is 90 px, the dialog is 900 px wide.
            lp.width = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 30.0f) * 2;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(final View view) {
        // Both web entries use this handler and the tapped view is not checked, so pc_web and
        // ps_web behave alike.
        if (!wifiManager.isWifiEnabled()) {
            showNoWifiDialog();
            return;
        }



        // Only while the service both runs and captures does the tap go to the browser mirror page
        // instead of the unlock flow.
        if (MirrorService.isRunning && MirrorService.isCapturing) {
            if (!isFinishing()) {
                if (!wifiManager.isWifiEnabled()) {
                    showNoWifiDialog();
                    return;
                }
                Intent intent = new Intent(this, BrowserMirrorActivity.class);
                startActivity(intent);
            }
            return;
        }

        // The dialog is built once per screen and reused. onAdLoaded is called right after
        // creation, as onResume does later.
        if (unlockDialog == null) {
            unlockDialog = new UnlockDialog(this, new TaskDispatcher(this, 23));
            unlockDialog.onAdLoaded();
        }
        // VIP users get adLoader.show() instead of the dialog itself.
        if (FeatureFlags.isVip()) {
            unlockDialog.adLoader.show();
            return;
        }
        unlockDialog.dialog.show();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supported_device);

        // The application context is used for the Wi-Fi service, so the manager is not tied to
        // this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.u);
        }
        AppUtils.logEvent("PV", "SupportedDevices");
        TextView notSure = (TextView) findViewById(R.id.not_sure);
        // setFlags replaces the paint's existing flags, leaving only underline and anti-aliasing.
        notSure.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        findViewById(R.id.feedback_pane).setOnClickListener(new ClickHandler(this, 10));
        findViewById(R.id.pc_web).setOnClickListener(this);
        findViewById(R.id.ps_web).setOnClickListener(this);

        // Mirror the arrows for right-to-left languages
        View webArr = findViewById(R.id.web_arr);
        // The language comes from the saved language index. "ar" and "fa" give -1, which flips the
        // view horizontally, and any other language gives 1.
        String lang = AppUtils.getLocaleByIndex(AppUtils.getSavedLanguage(this)).getLanguage();
        webArr.setScaleX("ar".equals(lang) || "fa".equals(lang) ? -1f : 1f);

        View webArr2 = findViewById(R.id.ps_arr);
        String lang2 = AppUtils.getLocaleByIndex(AppUtils.getSavedLanguage(this)).getLanguage();
        webArr2.setScaleX("ar".equals(lang2) || "fa".equals(lang2) ? -1f : 1f);
        AppUtils.setNavigationBarHeight(this, findViewById(R.id.navigation_bar_spacer));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (unlockDialog != null) {
            // Dialogs are dismissed before the reference is dropped, so none outlives the
            // activity's window.
            unlockDialog.dismissAll();
        }
        unlockDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (unlockDialog != null) {
            // Marks the ad as not loaded while the screen is in the background; onResume calls
            // onAdLoaded again.
            unlockDialog.adLoaded = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (unlockDialog != null) {
            unlockDialog.onAdLoaded();
        }
    }
}
