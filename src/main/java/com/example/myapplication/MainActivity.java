package com.example.myapplication;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import ads.mediation.AdListenerNode;
import ads.mediation.AdSlotBase;
import ads.mediation.AdUnitConfig;
import ads.mediation.CacheEditor;
import ads.mediation.NativeAdHolder;

import app.ads.tracking.AdCallbackHandler;
import app.ads3.BannerAdHolder;
import app.ads3.HomeAdSlot;
import app.ads.AppGlobals;
import app.ads4.PlacementConfig;
import app.ads4.AdUnit;
import app.ads4.SplashAdAdapter;
import app.banner.AnimationUpdateListener;
import app.banner.BaseActivity;
import app.banner.DialogActionListener;
import app.banner.DialogDismissClickListener;
import app.banner.MainActivityClickListener;
import app.banner.MainDismissListener;
import app.banner.OverlayToggleListener;
import app.banner.PermissionDialogListener;
import app.banner.SwitchClickListener;
import app.dispatch.TaskDispatcher;
import app.runnables.DispatchRunnable;
import app.shared.RatingCallback;
import app.ui2.ActionClickListener;
import app.ui2.ActivityTracker;
import app.ui2.AppUtils;
import app.ui2.RatingClickListener;
import app.ui2.TrackerCallback;

import purchase.UnlockDialog;

import compat.DispatchTask;

import com.google.android.gms.common.api.internal.i0;
import com.google.android.ump.UserMessagingPlatform;
import com.zjsoft.rate.view.StarCheckView;

import consent.ConsentState;
import consent.ConsentFormListener;

import dialogs.DelayHandler;
import dialogs.RatingSubmitListener;

import events.CameraEvent;

import app.overlay.Formatter;

import p2p.P2pStateReceiver;

import premium.FeatureFlags;

import app.rating.RatingDialog;

import rating.RatingCancelListener;
import rating.RatingDismissListener;

import app.platform.ReceiverCompat;

import stars.StarSelector;

import tasks.RunnableAdapter;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import screen.mirroring.screenmirroring.R;

/**
 * Home screen. It handles connect-to-cast, browser mirroring, the floating tool switch and the
 * Wi-Fi status pane, and shows a home banner ad and a rating dialog for non-VIP users. Everything
 * registered in onCreate is released in onDestroy.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public AnimatorSet pulseAnimator;
    public boolean wasVip;
    public CacheEditor bannerAd;
    public ActivityTracker adLifecycleHelper;
    public UnlockDialog browserController;
    public View statusPane;
    public SwitchCompat floatingSwitch;
    public AlertDialog rateDialog;
    public ImageView browserButton;
    public boolean pendingOverlayPermission;
    public WifiManager wifiManager;
    public i0 wifiStateReceiver;
    public int configState;
    public Handler handler;
    public ImageView wifiStatusIcon;
    public P2pStateReceiver p2pStateReceiver;
    public boolean pendingFlag;
    public boolean dialogShowing;
    public boolean ratingFlag;

    static {
        DEFAULT_VALUE = 0;
    }

    public final void openBrowserMirror() {
        if (this.isFinishing()) {
            return;
        }
        if (!this.wifiManager.isWifiEnabled()) {
            this.showNoWifiDialog();
            return;
        }
        // POST_NOTIFICATIONS is a runtime permission from API 33, and 0 is PERMISSION_GRANTED. The
        // request is made only until "showed_" is saved by the explanation dialog. After that, the
        // mirror screen opens without asking.
        if (Build.VERSION.SDK_INT >= 33 && this.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0 && !this.getSharedPreferences("_pref_info", 0).getBoolean("showed_", false)) {
            // Request code 123 must match the check in onRequestPermissionsResult.
            this.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 123);
            return;
        }
        this.startActivity(new Intent((Context) this, BrowserMirrorActivity.class));
    }

    /**
     * The unlock dialog's callback (TaskDispatcher 21): browser mirroring is unlocked, so its
     * screen opens, after the same checks as a direct start.
     */
    public final void refreshState() {
        this.openBrowserMirror();
    }

    public final void openWifiSettings(Context object) {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an activity.
                // From API 29 apps cannot switch Wi-Fi on themselves, so the settings panel is
                // opened. A failure here gets no fallback.
                object.startActivity(new Intent("android.settings.panel.action.WIFI").addFlags(268435456));
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        // Below API 29, Wi-Fi is switched on directly.
        this.wifiManager.setWifiEnabled(true);
    }

    public final void showNotificationPermissionDialog(boolean bl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_required);
        builder.setMessage(R.string.noti_perm_des);
        builder.setPositiveButton(R.string.allow, new PermissionDialogListener(this, bl));
        builder.setNegativeButton(R.string.cancel, new DialogActionListener(this, 0));
        builder.setCancelable(false);
        builder.show();
        // Saving "showed_" stops openBrowserMirror from requesting the permission again.
        AppUtils.saveBoolean((Context) this, "showed_", true);
    }

    /**
     * The isRunning checks keep a running service from being started twice and a stopped one from
     * being stopped.
     */
    public final void toggleFloatingService(boolean bl) {
        if (bl) {
            if (FloatingService.isRunning) {
                return;
            }
            AppUtils.startServiceSafely((Context) this, new Intent((Context) this, FloatingService.class));
            return;
        }
        if (!FloatingService.isRunning) {
            return;
        }
        this.stopService(new Intent((Context) this, FloatingService.class));
    }

    public final void showNoWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.no_wifi);
        builder.setPositiveButton(R.string.turn_on, new DialogActionListener(this, 1));
        builder.setNegativeButton(R.string.cancel, null);
        MainDismissListener listener = new MainDismissListener(this, 0);
        builder.setOnDismissListener(listener);
        AlertDialog dialog = builder.show();
        this.dialogShowing = true;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.wifi_dialog_bg);
            // -2 is DialogInterface.BUTTON_NEGATIVE.
            dialog.getButton(-2).setTextColor(Color.parseColor((String) "#575c65"));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog width is the screen width minus a 30 dp margin on each side. For example,
            // 1080 px at density 3 gives 1080 - 90 * 2 = 900 px.
            layoutParams.width = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 30.0f) * 2;
            window.setAttributes(layoutParams);
        }
        AppUtils.logEvent("PV", "Window_OpenWiFi");
    }

    public final void showRatingDialog() {
        Dialog dialog = this.rateDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AppUtils.logEvent("PV", "Rating");
        PlacementConfig adConfig = new PlacementConfig();
        adConfig.alt = false;
        adConfig.persistent = false;
        adConfig.prefKey = "";
        adConfig.tag = "";
        boolean bl2;
        try {
            String string = this.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            // These languages are right-to-left. "iw" is the code Java's Locale uses for Hebrew.
            if (string.equals("ar") || string.equals("iw") || string.equals("fa") || string.equals("ur")) {
                bl2 = true;
            } else {
                bl2 = false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            bl2 = false;
        }
        adConfig.alt = bl2;
        // 0x400000 is ApplicationInfo.FLAG_SUPPORTS_RTL
        adConfig.persistent = (this.getApplicationInfo().flags & 4194304) == 4194304;
        // tag carries this package's Play Store page, and prefKey carries the tip text shown under
        // the stars.
        adConfig.tag = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        adConfig.prefKey = this.getResources().getString(R.string.lib_rate_dialog_tip);
        RatingCallback callback = new RatingCallback(this, 9);
        RatingDialog ratingDialogHelper = new RatingDialog();
        ratingDialogHelper.mode = 0;
        try {
            AlertDialog.Builder ratingDialogBuilder = new AlertDialog.Builder(this);
            View view;
            // The RTL layout is used only when the language is RTL and the app flag bit is unset.
            // Otherwise the normal layout is used, with the hand and shine images mirrored for RTL
            // languages.
            if (adConfig.alt && !adConfig.persistent) {
                view = LayoutInflater.from((Context) this).inflate(R.layout.lib_rate_dialog_rtl, null);
            } else {
                view = LayoutInflater.from((Context) this).inflate(R.layout.lib_rate_dialog, null);
                if (adConfig.alt) {
                    ((ImageView) view.findViewById(R.id.rate_hand)).setScaleX(-1.0f);
                    view.findViewById(R.id.lib_rate_shining_view).setScaleX(-1.0f);
                }
            }
            ratingDialogHelper.emojiView = (ImageView) view.findViewById(R.id.rate_emoji);
            ratingDialogHelper.tipView = (TextView) view.findViewById(R.id.rate_tip);
            ratingDialogHelper.buttonBg = (LinearLayout) view.findViewById(R.id.lib_rate_button_bg);
            ratingDialogHelper.rateButton = (TextView) view.findViewById(R.id.lib_rate_button);
            ratingDialogHelper.resultTitle = (TextView) view.findViewById(R.id.rate_result_title);
            ratingDialogHelper.resultTip = (TextView) view.findViewById(R.id.rate_result_tip);
            // Initial state: zero-star emoji, result texts INVISIBLE (4, so they still keep their
            // space), and the rate button disabled at half alpha until a star is chosen.
            ratingDialogHelper.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
            ratingDialogHelper.tipView.setText((CharSequence) adConfig.prefKey);
            ratingDialogHelper.tipView.setVisibility(0);
            ratingDialogHelper.resultTitle.setVisibility(4);
            ratingDialogHelper.resultTip.setVisibility(4);
            ratingDialogHelper.rateButton.setEnabled(false);
            ratingDialogHelper.rateButton.setAlpha(0.5f);
            ratingDialogHelper.buttonBg.setAlpha(0.5f);
            ratingDialogHelper.rateButton.setText((CharSequence) this.getString(R.string.lib_rate_btn_rate).toUpperCase());
            ratingDialogHelper.star1 = (StarCheckView) view.findViewById(R.id.rate_star_1);
            ratingDialogHelper.star2 = (StarCheckView) view.findViewById(R.id.rate_star_2);
            ratingDialogHelper.star3 = (StarCheckView) view.findViewById(R.id.rate_star_3);
            ratingDialogHelper.star4 = (StarCheckView) view.findViewById(R.id.rate_star_4);
            ratingDialogHelper.star5 = (StarCheckView) view.findViewById(R.id.rate_star_5);
            RatingClickListener ratingClickListener = new RatingClickListener(ratingDialogHelper, adConfig, callback);
            ratingDialogHelper.star1.setOnClickListener((View.OnClickListener) ratingClickListener);
            ratingDialogHelper.star2.setOnClickListener((View.OnClickListener) ratingClickListener);
            ratingDialogHelper.star3.setOnClickListener((View.OnClickListener) ratingClickListener);
            ratingDialogHelper.star4.setOnClickListener((View.OnClickListener) ratingClickListener);
            ratingDialogHelper.star5.setOnClickListener((View.OnClickListener) ratingClickListener);
            ratingDialogBuilder.setView(view);
            ratingDialogHelper.dialog = ratingDialogBuilder.create();
            ratingDialogHelper.dialog.setOnCancelListener(new RatingCancelListener());
            ratingDialogHelper.rateButton.setOnClickListener(new RatingSubmitListener(ratingDialogHelper, this, adConfig, callback));
            ratingDialogHelper.dialog.setOnDismissListener(new RatingDismissListener(callback, 1));
            ratingDialogHelper.dialog.show();
            // Orientation 2 is landscape, where the dialog content is posted to scroll after
            // layout.
            if (this.getResources().getConfiguration().orientation == 2) {
                View scrollView = (ScrollView) view.findViewById(R.id.scrollView);
                scrollView.post(new DispatchRunnable(3, this, (Object) scrollView));
            }
            ArrayList arrayList = new ArrayList();
            // Stars are listed in reverse for the RTL layout, so index 0 is always the star shown
            // first in reading order.
            if (adConfig.alt && !adConfig.persistent) {
                arrayList.add(ratingDialogHelper.star5);
                arrayList.add(ratingDialogHelper.star4);
                arrayList.add(ratingDialogHelper.star3);
                arrayList.add(ratingDialogHelper.star2);
                arrayList.add((Object) ratingDialogHelper.star1);
            } else {
                arrayList.add(ratingDialogHelper.star1);
                arrayList.add(ratingDialogHelper.star2);
                arrayList.add(ratingDialogHelper.star3);
                arrayList.add(ratingDialogHelper.star4);
                arrayList.add(ratingDialogHelper.star5);
            }
            StarSelector starSelector = new StarSelector();
            starSelector.handler = new DelayHandler(starSelector);
            // -1 means no star is selected yet.
            starSelector.selectedIndex = -1;
            starSelector.locked = false;
            starSelector.stars = arrayList;
            ratingDialogHelper.selector = starSelector;
            // The helper's delayed action starts 1200 ms after the dialog is shown.
            view.postDelayed(new RunnableAdapter((Object) ratingDialogHelper, 5), 1200L);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    public final void startStatusPulse() {
        // getNetworkInfo(1) is TYPE_WIFI. The pane pulses only when Wi-Fi is not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
            if (networkInfo != null && networkInfo.isConnected()) {
                return;
            }
        }
        Drawable drawable = this.statusPane.getBackground();
        if (drawable == null) {
            return;
        }
        // Any previous animator is cancelled first, so two pulses never run at once.
        this.stopStatusPulse();
        // Background alpha goes 51 → 128 → 51 (about 20% → 50% → 20% of 255) every 2 s, repeating
        // without end.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int[]) new int[]{51, 128, 51});
        valueAnimator.addUpdateListener(new AnimationUpdateListener((Object) drawable, 0));
        valueAnimator.setDuration(2000L);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.start();
        // The animator is kept in the view tag so stopStatusPulse can find and cancel it.
        this.statusPane.setTag((Object) valueAnimator);
    }

    public final void stopStatusPulse() {
        Object view = this.statusPane.getTag();
        if (view instanceof ValueAnimator) {
            ((ValueAnimator) view).cancel();
        }
    }

    @Override
    public void onClick(View view) {
        int n = view.getId();
        if (n == R.id.connect) {
            AppUtils.logEvent("Click_HomePage", "Connect");
            // Fallback chain: cast settings, then Wi-Fi display settings, then a vendor picker. If
            // all three throw, the not-supported dialog is shown.
            try {
                if (!this.wifiManager.isWifiEnabled()) {
                    this.showNoWifiDialog();
                    return;
                }
                this.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                AppUtils.logEvent("Connect", "SearchDevice");
            }
            catch (Exception exception) {
                exception.printStackTrace();
                try {
                    this.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
                    AppUtils.logEvent("Connect", "SearchDevice");
                }
                catch (Exception exception2) {
                    exception2.printStackTrace();
                    try {
                        this.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
                        AppUtils.logEvent("Connect", "SearchDevice");
                    }
                    catch (Exception exception3) {
                        exception3.printStackTrace();
                        View dialogView = LayoutInflater.from((Context) this).inflate(R.layout.not_support_dialog, null, false);
                        TextView sendDevice = (TextView) dialogView.findViewById(R.id.send_device);
                        // 8 is Paint.UNDERLINE_TEXT_FLAG, which makes the text look like a link.
                        sendDevice.getPaint().setFlags(8);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setView(dialogView);
                        MainDismissListener dismissListener = new MainDismissListener(this, 2);
                        builder.setOnDismissListener(dismissListener);
                        AlertDialog alertDialog2new = builder.show();
                        this.dialogShowing = true;
                        Window window = alertDialog2new.getWindow();
                        if (window != null) {
                            // ColorDrawable(0) is fully transparent, so the dialog layout's own
                            // background shows through.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.width = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 30.0f) * 2;
                            window.setAttributes(layoutParams);
                        }
                        sendDevice.setOnClickListener(new ActionClickListener(3, this, alertDialog2new));
                        dialogView.findViewById(R.id.ok).setOnClickListener(new DialogDismissClickListener(alertDialog2new, 1));
                        AppUtils.logEvent("PV", "Window_DeviceNotSupported");
                    }
                }
            }
        } else {
            if (n == R.id.how_to_use_tv) {
                AppUtils.logEvent("Click_HomePage", "Tutorial&FAQ");
                this.startActivity(new Intent(this, TutorialActivity.class));
                return;
            }
            if (n == R.id.status_pane) {
                AppUtils.logEvent("Click_HomePage", "ChangeWiFi");
                try {
                    if (AppUtils.isWifiEnabled2(this)) {
                        this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    } else {
                        this.openWifiSettings((Context)this);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (n == R.id.floating_tool) {
                AppUtils.logEvent("Click_HomePage", "Floating Tools");
                // The row forwards its click to the switch stored in its tag in onCreate.
                Object tag = view.getTag();
                if (tag instanceof SwitchCompat) {
                    ((SwitchCompat) tag).toggle();
                }
            } else if (n == R.id.browser) {
                AppUtils.logEvent("Click_HomePage", "BrowserMirroring");
                if (!this.wifiManager.isWifiEnabled()) {
                    this.showNoWifiDialog();
                } else if (MirrorService.isRunning && MirrorService.isCapturing) {
                    this.openBrowserMirror();
                } else {
                    UnlockDialog controller = this.browserController;
                    if (FeatureFlags.isVip()) {
                        controller.adLoader.show();
                        return;
                    }
                    controller.dialog.show();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        Intent intent = this.getIntent();
        // Launches from the notification are logged here and, for a running activity, in
        // onNewIntent.
        if (intent != null && "noti".equals(intent.getStringExtra("from"))) {
            AppUtils.logEvent("NotificationBar", "Click_Home");
        }
        TaskDispatcher dispatcher = new TaskDispatcher(this, 21);
        this.browserController = new UnlockDialog(this, dispatcher);
        this.wasVip = FeatureFlags.isVip();
        View statusBarSpacer = this.findViewById(R.id.status_bar_spacer);
        if (statusBarSpacer != null) {
            AppUtils.setTransparentStatusBar(this);
            AdCallbackHandler insetsListener = new AdCallbackHandler(22);
            ViewCompat.setOnApplyWindowInsetsListener(statusBarSpacer, insetsListener);
            ViewCompat.requestApplyInsets(statusBarSpacer);
        }
        AppUtils.setNavigationBarHeight(this, this.findViewById(R.id.navigation_space));
        this.handler = new Handler();
        this.configState = AppUtils.getSavedLanguage(this);
        this.wifiManager = (WifiManager)this.getApplicationContext().getSystemService("wifi");
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // "new_user" defaults to true, so a missing preference counts as a new user.
        if (this.getSharedPreferences("_pref_info", 0).getBoolean("new_user", true)) {
            toolbar.post((Runnable)new DispatchRunnable(this, false, toolbar, 21));
        }
        this.findViewById(R.id.connect).setOnClickListener((View.OnClickListener)this);
        this.browserButton = (ImageView)this.findViewById(R.id.browser);
        this.browserButton.setOnClickListener((View.OnClickListener)this);
        this.browserButton.setImageResource(FeatureFlags.isVip() ? R.drawable.browser_button_vip : R.drawable.browser_button_pro);
        this.findViewById(R.id.how_to_use_tv).setOnClickListener((View.OnClickListener)this);
        this.floatingSwitch = (SwitchCompat)this.findViewById(R.id.floating_switch);
        this.floatingSwitch.setChecked(FloatingService.isRunning);
        // The switch gets both a click listener and a checked-change listener. Changes made in
        // code through setChecked also reach the checked-change listener.
        this.floatingSwitch.setOnClickListener(new SwitchClickListener(1));
        OverlayToggleListener toggleListener = new OverlayToggleListener(this);
        this.floatingSwitch.setOnCheckedChangeListener(toggleListener);
        View floatingTool = this.findViewById(R.id.floating_tool);
        // The row keeps the switch as its tag so onClick can toggle it.
        floatingTool.setTag((Object)this.floatingSwitch);
        floatingTool.setOnClickListener((View.OnClickListener)this);
        this.statusPane = this.findViewById(R.id.status_pane);
        this.statusPane.setOnClickListener((View.OnClickListener)this);
        View circleRadius = this.findViewById(R.id.circle_radius);
        String language = AppUtils.getLocaleByIndex(AppUtils.getSavedLanguage(this)).getLanguage();
        // Only Arabic and Farsi mirror the circle graphic.
        if ("ar".equals(language) || "fa".equals(language)) {
            circleRadius.setScaleX(-1.0f);
        }
        this.wifiStatusIcon = (ImageView)this.findViewById(R.id.wifi_status_icon);
        TextView wifiStatus = (TextView)this.findViewById(R.id.wifi_status);
        View mirror = this.findViewById(R.id.mirror);
        PackageManager packageManager = this.getPackageManager();
        // Pulse the mirror entry unless the cast app is installed and enabled
        boolean bl = false;
        try {
            int n = packageManager.getApplicationEnabledSetting("cast.video.screenmirroring.casttotv");
            // 0 is COMPONENT_ENABLED_STATE_DEFAULT and 1 is ENABLED. For a package that is not
            // installed, the call throws, and bl stays false.
            bl = n == 0 || n == 1;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (!bl) {
            // Scale goes 1 → 1.1 → 0.9 → 1 over 1.5 s. Repeat count -1 is infinite and repeat mode
            // 1 is RESTART.
            ValueAnimator scaleX = ObjectAnimator.ofFloat((Object)mirror, (String)"scaleX", (float[])new float[]{1.0f, 1.1f, 0.9f, 1.0f});
            ValueAnimator scaleY = ObjectAnimator.ofFloat((Object)mirror, (String)"scaleY", (float[])new float[]{1.0f, 1.1f, 0.9f, 1.0f});
            scaleX.setRepeatCount(-1);
            scaleX.setRepeatMode(1);
            scaleY.setRepeatCount(-1);
            scaleY.setRepeatMode(1);
            this.pulseAnimator = new AnimatorSet();
            this.pulseAnimator.playTogether(scaleX, scaleY);
            this.pulseAnimator.setDuration(1500L);
            this.pulseAnimator.setInterpolator(new LinearInterpolator());
            this.pulseAnimator.start();
        }
        mirror.setOnClickListener((View.OnClickListener)new MainActivityClickListener(this, 2));
        this.wifiStateReceiver = new i0(this, wifiStatus);
        IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        int n = Build.VERSION.SDK_INT;
        // Both receivers must be registered here, because onDestroy unregisters them
        // unconditionally and unregisterReceiver throws for a receiver that is not registered.
        if (n >= 33) {
            ReceiverCompat.register(this, this.wifiStateReceiver, filter);
        } else {
            this.registerReceiver(this.wifiStateReceiver, filter);
        }
        P2pStateReceiver p2pReceiver = new P2pStateReceiver(this, 5);
        this.p2pStateReceiver = p2pReceiver;
        if (n >= 33) {
            ReceiverCompat.register(this, p2pReceiver, new IntentFilter("android.net.wifi.p2p.CONNECTION_STATE_CHANGE"));
        } else {
            this.registerReceiver(p2pReceiver, new IntentFilter("android.net.wifi.p2p.CONNECTION_STATE_CHANGE"));
        }
        AppUtils.logEvent("PV", "Home");
        // The banner and lifecycle tracker exist only for non-VIP users. Both fields stay null for
        // VIP users, and every later use checks for null.
        if (!FeatureFlags.isVip()) {
            ViewGroup adContainer = (ViewGroup)this.findViewById(R.id.ad_container);
            if (HomeAdSlot.instance == null) {
                AdUnitConfig defaultConfig = HomeAdSlot.defaultAdId;
                HomeAdSlot.instance = new HomeAdSlot(defaultConfig);
            }
            HomeAdSlot homeSlot = HomeAdSlot.instance;
            this.bannerAd = new CacheEditor(adContainer, homeSlot);
            this.bannerAd.clearView();
            ActivityTracker tracker = new ActivityTracker();
            TrackerCallback trackerCallback = tracker.callback = new TrackerCallback(tracker, 0);
            this.adLifecycleHelper = tracker;
            tracker.packageName = ActivityTracker.getPackageName(this.getClass().getName());
            this.getApplication().registerActivityLifecycleCallbacks(trackerCallback);
        }
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered((Object)this)) {
            EventBus.getDefault().register((Object)this);
        }
        if (ConsentState.infoUpdated) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentFormListener());
        }
        // The splash ad is shown only when the launch intent asks for it and the cooldown has
        // passed. An expired unit is destroyed instead of shown.
        if (this.getIntent() != null && this.getIntent().getBooleanExtra("showSplashAd", false)) {
            SplashAdAdapter splashAdAdapter = SplashAdAdapter.getInstance();
            if (splashAdAdapter.isCooldownOver()) {
                AdUnit adUnit = (AdUnit) splashAdAdapter.currentAd;
                if (adUnit != null) {
                    if (adUnit.isExpired()) {
                        ((AdUnit) splashAdAdapter.currentAd).destroy();
                    } else {
                        ((AdUnit) splashAdAdapter.currentAd).show(this);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.main_pro_button);
        ImageButton imageButton = new ImageButton(this);
        imageButton.setBackground(null);
        imageButton.setId(R.id.main_pro_button);
        // -2 is WRAP_CONTENT.
        imageButton.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // 48 dp is converted to px with rounding. At density 3.0, 48 * 3 + 0.5 = 144.5, which
        // truncates to 144.
        imageButton.setMinimumHeight((int)(this.getResources().getDisplayMetrics().density * 48.0f + 0.5f));
        imageButton.setContentDescription(menuItem.getTitle());
        imageButton.setImageResource(R.drawable.pro_button);
        menuItem.setActionView((View)imageButton);
        imageButton.setOnClickListener(new MainActivityClickListener(this, 0));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.browserController != null) {
            this.browserController.dismissAll();
            this.browserController = null;
        }
        if (EventBus.getDefault().isRegistered((Object)this)) {
            EventBus.getDefault().unregister((Object)this);
        }
        AnimatorSet animatorSet = this.pulseAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        CacheEditor editor = this.bannerAd;
        if (editor != null) {
            // The container is emptied and the reference dropped, so the banner's views are not
            // held past this point.
            ViewGroup container = (ViewGroup) editor.entry;
            if (container != null) {
                container.removeAllViews();
                editor.entry = null;
            }
        }
        ActivityTracker tracker = this.adLifecycleHelper;
        if (tracker != null) {
            this.getApplication().unregisterActivityLifecycleCallbacks(tracker.callback);
            tracker.active = false;
        }
        this.bannerAd = null;
        this.adLifecycleHelper = null;
        // These unregister calls match the registrations in onCreate.
        this.unregisterReceiver(this.wifiStateReceiver);
        this.unregisterReceiver(this.p2pStateReceiver);
        // This drops any pending delayed task posted in onResume.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && "noti".equals(intent.getStringExtra("from"))) {
            AppUtils.logEvent("NotificationBar", "Click_Home");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.setting) {
            this.startActivity(new Intent((Context)this, SettingActivity.class));
            AppUtils.logEvent("Click_HomePage", "Settings");
        } else if (menuItem.getItemId() == R.id.share) {
            AppUtils.shareApp(this);
            AppUtils.logEvent("Click_HomePage", "Share");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.browserController != null) {
            this.browserController.adLoaded = false;
        }
        this.stopStatusPulse();
        // When only pausing, the mirror pulse keeps running. It is cancelled when the activity is
        // finishing, and again in onDestroy.
        if (this.isFinishing()) {
            AnimatorSet animatorSet = this.pulseAnimator;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
        CacheEditor editor = this.bannerAd;
        if (editor != null) {
            AdSlotBase slot = (AdSlotBase) editor.value;
            AdListenerNode node = (AdListenerNode) editor.owner;
            // The node leaves the slot's queue while paused and is added back in onResume.
            slot.queue.remove(node);
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // XOR with true negates the value, so the pro button is hidden for VIP users.
        menu.findItem(R.id.main_pro_button).setVisible(FeatureFlags.isVip() ^ true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCameraEvent(CameraEvent cameraEvent) {
        SwitchCompat switchCompat = this.floatingSwitch;
        if (switchCompat != null) {
            // A camera event always turns the floating switch off.
            switchCompat.setChecked(false);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int n, String[] stringArray, int[] nArray) {
        super.onRequestPermissionsResult(n, stringArray, nArray);
        if (n == 123) {
            // 0 is PERMISSION_GRANTED. An empty result, from an interrupted request, counts as
            // denied.
            if (nArray.length > 0 && nArray[0] == 0) {
                this.startActivity(new Intent((Context)this, BrowserMirrorActivity.class));
            } else {
                // A rationale being due means the user denied once. "noti_" records this before
                // the dialog is shown.
                if (this.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    AppUtils.saveBoolean((Context)this, "noti_", true);
                    this.showNotificationPermissionDialog(false);
                    return;
                }
                // With no rationale due, the saved "noti_" flag separates a request never denied
                // before (false) from one denied after a rationale was offered (true). The dialog
                // receives that flag.
                boolean bl = AppUtils.getPreferences((Context)this).getBoolean("noti_", false);
                this.showNotificationPermissionDialog(bl);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.browserController != null) {
            this.browserController.onAdLoaded();
        }
        // The user is returning from the overlay-permission screen. Turn the switch on only once
        // the permission is actually granted. If the service runs without the permission, turn the
        // switch off instead.
        if (this.pendingOverlayPermission && Formatter.hasOverlayPermission((Context)this)) {
            this.pendingOverlayPermission = false;
            this.floatingSwitch.setChecked(true);
        } else if (FloatingService.isRunning && !Formatter.hasOverlayPermission((Context)this)) {
            this.floatingSwitch.setChecked(false);
        }
        this.startStatusPulse();
        // VIP status differs from the value read in onCreate. On becoming VIP, the banner and
        // lifecycle tracker are torn down the same way as in onDestroy, and the menu is rebuilt so
        // the pro button hides.
        if (this.wasVip != FeatureFlags.isVip()) {
            if (FeatureFlags.isVip()) {
                this.browserButton.setImageResource(R.drawable.browser_button_vip);
                this.invalidateOptionsMenu();
                CacheEditor editor = this.bannerAd;
                if (editor != null) {
                    ViewGroup container = (ViewGroup) editor.entry;
                    if (container != null) {
                        container.removeAllViews();
                        editor.entry = null;
                    }
                }
                ActivityTracker tracker = this.adLifecycleHelper;
                if (tracker != null) {
                    this.getApplication().unregisterActivityLifecycleCallbacks(tracker.callback);
                    tracker.active = false;
                }
                this.bannerAd = null;
                this.adLifecycleHelper = null;
            } else {
                this.invalidateOptionsMenu();
            }
        }
        // The 2-second task is removed by removeCallbacksAndMessages in onPause and onDestroy, so
        // it runs only if the activity stays resumed that long.
        this.handler.postDelayed((Runnable)new DispatchTask(this, 27), 2000L);
        CacheEditor editor = this.bannerAd;
        if (editor != null) {
            AdSlotBase slot = (AdSlotBase) editor.value;
            ViewGroup container = (ViewGroup) editor.entry;
            // && binds tighter than ||, so clearView runs when the container exists and is empty,
            // or whenever the ad was not freshly loaded, even if the container is null.
            if (container != null && container.getChildCount() == 0 || !editor.closed) {
                editor.clearView();
            }
            // The flag is reset here, so the next resume clears the view again unless something
            // sets it to true in the meantime.
            editor.closed = false;
            AdListenerNode node = (AdListenerNode) editor.owner;
            // This pairs with the remove in onPause, so the node sits in the slot's queue only
            // while the activity is resumed.
            slot.queue.add(node);
            androidx.activity.SlotLoadTimeout refreshTask = slot.timeoutTask;
            if (!AppGlobals.hasActiveService()) {
                BannerAdHolder currentHolder = slot.primary;
                if (currentHolder != null && currentHolder.isExpired()) {
                    BannerAdHolder expiredHolder = slot.primary;
                    // The slot drops its reference before destroy, so it never points at a
                    // destroyed holder.
                    slot.primary = null;
                    expiredHolder.release();
                }
                if (slot.primary == null) {
                    AppGlobals scheduler = AppGlobals.INSTANCE;
                    // The refresh task is cancelled before it is scheduled again; 120000 ms is a
                    // 2-minute delay counted from this resume.
                    scheduler.cancel(refreshTask);
                    scheduler.postDelayed(refreshTask, 120000L);
                    // This is the same lazy creation as in onCreate, because the shared slot
                    // instance may be null here.
                    if (HomeAdSlot.instance == null) {
                        AdUnitConfig defaultConfig = HomeAdSlot.defaultAdId;
                        HomeAdSlot.instance = new HomeAdSlot(defaultConfig);
                    }
                    HomeAdSlot homeSlot = HomeAdSlot.instance;
                    BannerAdHolder holder = new BannerAdHolder();
                    holder.loadTime = 0L;
                    holder.view = null;
                    holder.slot = homeSlot;
                    AdUnitConfig config = homeSlot.config;
                    NativeAdHolder loader = new NativeAdHolder(config, true, R.layout.card_ad);
                    holder.loader = loader;
                    // The loader and holder are linked both ways, and the holder is attached to
                    // the slot before load(), so load callbacks already find their holder and
                    // slot.
                    loader.delegate = holder;
                    holder.owner = slot;
                    slot.primary = holder;
                    loader.loadAd();
                }
            }
        }
        int savedLanguage = AppUtils.getSavedLanguage(this);
        // The saved language differs from the one read at creation, so the activity restarts
        // itself to inflate with the new locale.
        if (this.configState != savedLanguage) {
            this.finish();
            this.startActivity(new Intent((Context)this, this.getClass()));
            this.configState = savedLanguage;
        }
    }
}
