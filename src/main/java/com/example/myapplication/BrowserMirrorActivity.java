/*
 * Shows one of two fragments depending on MirrorService's running and capturing flags, and
 * registers itself in ActivityRegistry. It also listens for Wi-Fi state broadcasts through a
 * receiver that holds this activity as its callback. The static updateWifiStatus maps states 0 to
 * 3 onto the prepare fragment's icon, text, open-Wi-Fi button and address display.
 * onActivityResult handles request 123: a success starts MirrorService with the returned data, and
 * anything else shows a hint dialog. An AtomicBoolean makes onPause (when finishing) and onDestroy
 * unregister the receiver at most once between them.
 */
package com.example.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.a0_2;

import compat.DispatchTask;

import app.receiver.WifiStateReceiver;

import app.banner.ActivityRegistry;
import app.banner.BaseActivity;
import app.banner.MirrorCallback;
import app.banner.MirrorConnectedFragment;
import app.banner.PrepareFragment;

import app.ui2.AppUtils;

import app.platform.ReceiverCompat;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import screen.mirroring.screenmirroring.R;

public class BrowserMirrorActivity extends BaseActivity implements MirrorCallback {

    /**
     * Equals the state that updateWifiStatus shows as Wi-Fi off.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Set by onCreate when the receiver is registered; getAndSet(false) in onPause and onDestroy
     * lets only the first of them unregister.
     */
    public final AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    /**
     * Created at the end of onCreate; onActivityResult reads its c_2 as this activity and stores
     * the hint dialog in its d_2.
     */
    public a0_2 pageHelper;
    public WifiStateReceiver wifiReceiver;
    /**
     * Asked in order on back press; the first fragment that shows an exit dialog consumes the
     * press.
     */
    public final ArrayList<PrepareFragment> activeFragments = new ArrayList<>();

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        a0_2 helper = pageHelper;
        BrowserMirrorActivity activity = (BrowserMirrorActivity) helper.c_2;

        // Results for any other request code are passed to super only.
        if (request == 123) {
            if (result == Activity.RESULT_OK) {
                activity.runOnUiThread(new DispatchTask(activity, 23));
                // The resultCode extra is always RESULT_OK (-1) here, because only that branch
                // starts the service.
                Intent serviceIntent = new Intent(activity, MirrorService.class)
                        .putExtra("type", 1)
                        .putExtra("data", data)
                        .putExtra("resultCode", result);
                AppUtils.startServiceSafely(activity, serviceIntent);
            } else {
                // Any non-OK result, including a cancel, shows the hint dialog instead of starting
                // the service.
                Dialog dialog = new AlertDialog.Builder(activity)
                        .setView(R.layout.record_hint_layout)
                        .show();
                helper.d_2 = dialog;

                Window win = dialog.getWindow();
                if (win != null) {
                    win.setBackgroundDrawable(null);
                    WindowManager.LayoutParams lp = win.getAttributes();
                    // Example: a 1080 px screen at density 2.75 gives 1080 − 165 = 915 px.
                    lp.width = AppUtils.getScreenWidth(activity) - AppUtils.dpToPx(activity, 60.0F);
                    win.setAttributes(lp);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        ArrayList<PrepareFragment> fragments = activeFragments;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            PrepareFragment frag = fragments.get(i);
            if (frag.showExitDialog()) {
                return;
            }
        }
        // With no fragments, or none showing a dialog, default back handling runs.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.browser_mirror_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.u);
        }

        // Both flags must be true to show the connected fragment. Both branches use the tag
        // "prepare", so updateWifiStatus finds whichever fragment is current but only acts on
        // PrepareFragment.
        if (MirrorService.isRunning && MirrorService.isCapturing) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, new MirrorConnectedFragment(), "prepare");
            transaction.commitAllowingStateLoss();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, new PrepareFragment(), "prepare");
            transaction.commitAllowingStateLoss();
        }

        ArrayList<Activity> list = ActivityRegistry.activities;
        // The registry is a shared static list, so every add and remove here locks on the list
        // itself.
        synchronized (list) {
            list.add(this);
        }

        // getAndSet(true) keeps a repeated onCreate on the same instance from registering a second
        // receiver.
        if (!receiverRegistered.getAndSet(true)) {
            IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            wifiReceiver = new WifiStateReceiver();
            wifiReceiver.callback = this;
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(this, wifiReceiver, filter);
            } else {
                this.registerReceiver(wifiReceiver, filter);
            }
        }

        // Created last, and onActivityResult dereferences it without a null check.
        pageHelper = new a0_2(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ArrayList<Activity> list = ActivityRegistry.activities;
        synchronized (list) {
            // Removing an activity already removed by onPause leaves the list unchanged.
            list.remove(this);
        }
        // Skipped if onPause already unregistered; unregistering a receiver twice would throw
        // IllegalArgumentException.
        if (receiverRegistered.getAndSet(false)) {
            this.unregisterReceiver(wifiReceiver);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a finishing pause releases the registry entry and the receiver; an ordinary pause
        // keeps both.
        if (this.isFinishing()) {

            ArrayList<Activity> list = ActivityRegistry.activities;
            synchronized (list) {
                list.remove(this);
            }
            if (receiverRegistered.getAndSet(false)) {
                this.unregisterReceiver(wifiReceiver);
            }
        }
    }

    /**
     * States: 0 off, 1 disconnected, 2 connected, 3 connecting; other values change nothing after
     * the animation is cleared. Nothing at all happens when the "prepare" tag holds a
     * MirrorConnectedFragment or no fragment.
     */
    public static void updateWifiStatus(BrowserMirrorActivity activity, int state) {

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("prepare");
        if (fragment instanceof PrepareFragment) {
            PrepareFragment prepareFragment = (PrepareFragment) fragment;

            // Cancel any ongoing spinner animation (the CONNECTING state sets one)
            // before switching to a new icon.
            prepareFragment.statusIcon.clearAnimation();

            switch (state) {

                case 0:
                    prepareFragment.statusIcon.setImageResource(R.mipmap.icon_wifi_off);
                    prepareFragment.statusText.setText(R.string.wifi_off);
                    prepareFragment.openWifiButton.setVisibility(View.VISIBLE);
                    prepareFragment.showIpAddress(null);
                    return;

                case 3:
                    prepareFragment.statusIcon.setImageResource(R.mipmap.connecting);
                    // Rotates about the icon's center, one full turn every 1000 ms at constant
                    // speed, with a repeat count of Integer.MAX_VALUE.
                    RotateAnimation rotate = new RotateAnimation(
                            0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(1000L);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setRepeatCount(Integer.MAX_VALUE);
                    rotate.setRepeatMode(-1);
                    prepareFragment.statusIcon.startAnimation(rotate);
                    prepareFragment.statusText.setText(R.string.connecting);
                    prepareFragment.openWifiButton.setVisibility(View.GONE);
                    return;

                case 2:
                    prepareFragment.statusIcon.setImageResource(R.mipmap.connected);
                    prepareFragment.statusText.setText(R.string.wifi_connected);
                    prepareFragment.openWifiButton.setVisibility(View.GONE);
                    Context ctx = prepareFragment.getContext();
                    String ip = AppUtils.getIpAddress(ctx);
                    Handler handler = prepareFragment.handler;
                    // Clears every pending callback on the fragment's handler, including one
                    // posted by an earlier connected update, before choosing what to show.
                    handler.removeCallbacksAndMessages(null);
                    if (ip == null) {
                        // With no address yet, a DispatchTask for the fragment is posted 1000 ms
                        // later instead of showing one.
                        handler.postDelayed(new DispatchTask(prepareFragment, 28), 1000L);
                    } else {
                        prepareFragment.showIpAddress(ip);
                    }
                    return;

                case 1:
                    prepareFragment.statusIcon.setImageResource(R.mipmap.disconnected);
                    prepareFragment.statusText.setText(R.string.wifi_disconnected);
                    prepareFragment.openWifiButton.setVisibility(View.GONE);
                    prepareFragment.showIpAddress(null);
                    return;

                default:
                    return;
            }
        }
    }

}
