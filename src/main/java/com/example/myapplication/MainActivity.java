/*
 * Runs the app's home screen. One click handler routes taps on the connect, browser,
 * floating-tool, status and tutorial views, and each cast or mirror start first passes Wi-Fi and
 * notification-permission checks. onCreate wires the views, two broadcast receivers and EventBus,
 * and for non-VIP users a banner ad slot plus an application lifecycle tracker; onDestroy releases
 * each of these. onPause and onResume work as a pair: pause removes the banner's listener node,
 * stops the status pulse and clears handler callbacks, and resume re-adds the node, restarts the
 * pulse, reloads an expired banner and rechecks VIP state, overlay permission and language. The
 * fields hold the state these lifecycle callbacks share.
 */
package com.example.myapplication;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.google.android.gms.common.api.internal.WifiStateReceiver;
import com.google.android.ump.UserMessagingPlatform;
import com.zjsoft.rate.view.StarCheckView;

import consent.ConsentState;
import consent.ConsentFormListener;

import dialogs.DelayHandler;
import dialogs.RatingSubmitListener;

import events.CameraEvent;

import app.overlay.OverlayPermission;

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
 * Home activity; implementing View.OnClickListener lets several views take this activity as their
 * listener, and onClick chooses the action by view id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    /**
     * Scale pulse on the mirror entry. It stays null when onCreate does not start the pulse, so
     * every cancel checks for null first.
     */
    public AnimatorSet pulseAnimator;
    /**
     * VIP state read once in onCreate. onResume compares it with the current state to swap the
     * browser button image, refresh the menu and drop ads.
     */
    public boolean wasVip;
    /**
     * Banner ad binding. It is null for users who were VIP at creation and is reset to null once
     * the user becomes VIP, so each use checks for null first.
     */
    public CacheEditor bannerAd;
    /**
     * Tracker registered with the application's activity lifecycle callbacks. It is unregistered
     * in onDestroy or on turning VIP, since the application outlives this activity.
     */
    public ActivityTracker adLifecycleHelper;
    /**
     * Unlock dialog for browser mirroring, built in onCreate with dispatcher code 21 and set to
     * null in onDestroy after dismissAll.
     */
    public UnlockDialog browserController;
    /**
     * Its tag holds the running pulse animator, so stopStatusPulse can find and cancel it.
     */
    public View statusPane;
    public SwitchCompat floatingSwitch;
    /**
     * showRatingDialog returns early while this dialog is showing.
     */
    public AlertDialog rateDialog;
    public ImageView browserButton;
    /**
     * When true, the next onResume that finds overlay permission granted checks the floating
     * switch and clears this flag.
     */
    public boolean pendingOverlayPermission;
    public WifiManager wifiManager;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy.
     */
    public WifiStateReceiver wifiStateReceiver;
    /**
     * Language index saved at creation. A different saved index at onResume restarts the activity.
     */
    public int languageIndex;
    /**
     * Created on the main thread in onCreate; all its callbacks and messages are removed in
     * onPause and onDestroy.
     */
    public Handler handler;
    public ImageView wifiStatusIcon;
    public P2pStateReceiver p2pStateReceiver;
    public boolean ratingPending;
    /**
     * Set to true when the no-Wi-Fi or device-not-supported dialog is shown.
     */
    public boolean dialogShowing;
    public boolean castConnected;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Opens the browser-mirroring screen only after three checks, in this order: the activity is
     * not finishing, Wi-Fi is on, and the notification permission is granted or its explanation
     * was already shown. A failed Wi-Fi check shows the no-Wi-Fi dialog instead.
     */
    public final void openBrowserMirror() {
        if (this.isFinishing()) {
            return;
        }
        if (!this.wifiManager.isWifiEnabled()) {
            this.showNoWifiDialog();
            return;
        }
        // POST_NOTIFICATIONS is a runtime permission from API 33. The
        // request is made only until "showed_" is saved by the explanation dialog. After that, the
        // mirror screen opens without asking.
        if (Build.VERSION.SDK_INT >= 33 && this.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !this.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getBoolean("showed_", false)) {
            // Request code 123 is matched in onRequestPermissionsResult, which opens the mirror
            // screen on grant and shows the explanation dialog on denial.
            this.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 123);
            return;
        }
        // Reached only when every check above passes; refreshState and the browser button both end
        // here.
        this.startActivity(new Intent(this, BrowserMirrorActivity.class));
    }

    /**
     * The unlock dialog's callback (TaskDispatcher 21): browser mirroring is unlocked, so its
     * screen opens, after the same checks as a direct start.
     */
    public final void refreshState() {
        this.openBrowserMirror();
    }

    /**
     * Leads the user to turn Wi-Fi on. The context is a parameter, so this can run from a context
     * other than this activity.
     */
    public final void openWifiSettings(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity.
                // From API 29 apps cannot switch Wi-Fi on themselves, so the settings panel is
                // opened. A failure here gets no fallback.
                context.startActivity(new Intent("android.settings.panel.action.WIFI").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        // Below API 29 the app turns Wi-Fi on directly and shows no screen.
        this.wifiManager.setWifiEnabled(true);
    }

    /**
     * Shows a non-cancelable explanation of the notification permission, so the user must tap a
     * button. openSettings is passed to the Allow listener, and Cancel uses DialogActionListener
     * code 0.
     */
    public final void showNotificationPermissionDialog(boolean openSettings) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_required);
        builder.setMessage(R.string.noti_perm_des);
        builder.setPositiveButton(R.string.allow, new PermissionDialogListener(this, openSettings));
        builder.setNegativeButton(R.string.cancel, new DialogActionListener(this, 0));
        builder.setCancelable(false);
        builder.show();
        // Saved as soon as the dialog appears, before any button is tapped, so the flag is set
        // whatever the user chooses.
        AppUtils.saveBoolean(this, "showed_", true);
    }

    /**
     * Starts or stops FloatingService to match enable. FloatingService.isRunning makes each
     * direction a no-op when the service is already in the wanted state, so repeated calls do not
     * start it twice or stop it twice.
     */
    public final void toggleFloatingService(boolean enable) {
        if (enable) {
            if (FloatingService.isRunning) {
                return;
            }
            AppUtils.startServiceSafely(this, new Intent(this, FloatingService.class));
            return;
        }
        if (!FloatingService.isRunning) {
            return;
        }
        this.stopService(new Intent(this, FloatingService.class));
    }

    public final void showNoWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.no_wifi);
        // The Turn on button uses DialogActionListener code 1; the dismiss listener is
        // MainDismissListener code 0.
        builder.setPositiveButton(R.string.turn_on, new DialogActionListener(this, 1));
        builder.setNegativeButton(R.string.cancel, null);
        MainDismissListener listener = new MainDismissListener(this, 0);
        builder.setOnDismissListener(listener);
        AlertDialog dialog = builder.show();
        this.dialogShowing = true;
        // getWindow can return null. The styling is then skipped, but the dialog is still shown
        // and the view is logged.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.wifi_dialog_bg);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#575c65"));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is the screen width less a 30 dp margin on each side. For example, if 30 dp is
            // 90 px on a 1080 px wide screen, the dialog is 1080 - 180 = 900 px wide.
            layoutParams.width = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 30.0f) * 2;
            window.setAttributes(layoutParams);
        }
        AppUtils.logEvent("PV", "Window_OpenWiFi");
    }

    /**
     * Builds and shows the five-star rating dialog. An exception anywhere in the setup is printed
     * and ends the method.
     */
    public final void showRatingDialog() {
        Dialog dialog = this.rateDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AppUtils.logEvent("PV", "Rating");
        // adConfig carries four values for the dialog's listeners: alt is true for a right-to-left
        // language, persistent is true when the app declares RTL support, tag holds the store page
        // link for this package and prefKey holds the tip text.
        PlacementConfig adConfig = new PlacementConfig();
        adConfig.alt = false;
        adConfig.persistent = false;
        adConfig.prefKey = "";
        adConfig.tag = "";
        boolean rtlLanguage;
        try {
            // Only the language code is checked. "iw" is the code Java's Locale reports for
            // Hebrew.
            String language = this.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            if (language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur")) {
                rtlLanguage = true;
            } else {
                rtlLanguage = false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            rtlLanguage = false;
        }
        adConfig.alt = rtlLanguage;
        // Bitwise test of the manifest flag: true only when FLAG_SUPPORTS_RTL is set in the
        // application flags.
        adConfig.persistent = (this.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        adConfig.tag = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        adConfig.prefKey = this.getResources().getString(R.string.lib_rate_dialog_tip);
        // The same callback goes to the star listener, the submit listener and the dismiss
        // listener.
        RatingCallback callback = new RatingCallback(this, 9);
        RatingDialog ratingDialogHelper = new RatingDialog();
        ratingDialogHelper.mode = 0;
        try {
            AlertDialog.Builder ratingDialogBuilder = new AlertDialog.Builder(this);
            View view;
            // Three layout cases. An RTL language without app RTL support uses the dedicated RTL
            // layout. An RTL language with RTL support uses the normal layout with the hand and
            // shining views flipped horizontally. Any other language uses the normal layout
            // unchanged.
            if (adConfig.alt && !adConfig.persistent) {
                view = LayoutInflater.from(this).inflate(R.layout.lib_rate_dialog_rtl, null);
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.lib_rate_dialog, null);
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
            // Initial state: zero-star emoji, result texts INVISIBLE (so they still keep their
            // space), and the rate button disabled at half alpha until a star is chosen.
            ratingDialogHelper.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
            ratingDialogHelper.tipView.setText(adConfig.prefKey);
            ratingDialogHelper.tipView.setVisibility(View.VISIBLE);
            ratingDialogHelper.resultTitle.setVisibility(View.INVISIBLE);
            ratingDialogHelper.resultTip.setVisibility(View.INVISIBLE);
            ratingDialogHelper.rateButton.setEnabled(false);
            ratingDialogHelper.rateButton.setAlpha(0.5f);
            ratingDialogHelper.buttonBg.setAlpha(0.5f);
            ratingDialogHelper.rateButton.setText(this.getString(R.string.lib_rate_btn_rate).toUpperCase());
            ratingDialogHelper.star1 = (StarCheckView) view.findViewById(R.id.rate_star_1);
            ratingDialogHelper.star2 = (StarCheckView) view.findViewById(R.id.rate_star_2);
            ratingDialogHelper.star3 = (StarCheckView) view.findViewById(R.id.rate_star_3);
            ratingDialogHelper.star4 = (StarCheckView) view.findViewById(R.id.rate_star_4);
            ratingDialogHelper.star5 = (StarCheckView) view.findViewById(R.id.rate_star_5);
            // One shared listener serves all five stars and gets the helper, the config and the
            // callback.
            RatingClickListener ratingClickListener = new RatingClickListener(ratingDialogHelper, adConfig, callback);
            ratingDialogHelper.star1.setOnClickListener(ratingClickListener);
            ratingDialogHelper.star2.setOnClickListener(ratingClickListener);
            ratingDialogHelper.star3.setOnClickListener(ratingClickListener);
            ratingDialogHelper.star4.setOnClickListener(ratingClickListener);
            ratingDialogHelper.star5.setOnClickListener(ratingClickListener);
            ratingDialogBuilder.setView(view);
            ratingDialogHelper.dialog = ratingDialogBuilder.create();
            ratingDialogHelper.dialog.setOnCancelListener(new RatingCancelListener());
            ratingDialogHelper.rateButton.setOnClickListener(new RatingSubmitListener(ratingDialogHelper, this, adConfig, callback));
            ratingDialogHelper.dialog.setOnDismissListener(new RatingDismissListener(callback, 1));
            // The dialog is shown before the landscape scroll post and the star selector setup, so
            // both act on a dialog that is already on screen.
            ratingDialogHelper.dialog.show();
            // In landscape the dialog content is posted to scroll after layout.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View scrollView = (ScrollView) view.findViewById(R.id.scrollView);
                scrollView.post(new DispatchRunnable(3, this, scrollView));
            }
            // In the dedicated RTL layout the list runs from star5 to star1; in every other case
            // it runs from star1 to star5.
            ArrayList stars = new ArrayList();
            if (adConfig.alt && !adConfig.persistent) {
                stars.add(ratingDialogHelper.star5);
                stars.add(ratingDialogHelper.star4);
                stars.add(ratingDialogHelper.star3);
                stars.add(ratingDialogHelper.star2);
                stars.add(ratingDialogHelper.star1);
            } else {
                stars.add(ratingDialogHelper.star1);
                stars.add(ratingDialogHelper.star2);
                stars.add(ratingDialogHelper.star3);
                stars.add(ratingDialogHelper.star4);
                stars.add(ratingDialogHelper.star5);
            }
            StarSelector starSelector = new StarSelector();
            starSelector.handler = new DelayHandler(starSelector);
            // Starts at -1, an index outside the five-entry list.
            starSelector.selectedIndex = -1;
            starSelector.locked = false;
            starSelector.stars = stars;
            ratingDialogHelper.selector = starSelector;
            // After 1200 ms, RunnableAdapter code 5 runs with the helper. Posting on the dialog
            // view ties the run to that view.
            view.postDelayed(new RunnableAdapter(ratingDialogHelper, 5), 1200L);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Starts an endless pulse on the status pane background while Wi-Fi is not connected. When the
     * connectivity service is missing, the pulse starts anyway.
     */
    public final void startStatusPulse() {
        // The pane pulses only when Wi-Fi is not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                return;
            }
        }
        Drawable drawable = this.statusPane.getBackground();
        if (drawable == null) {
            return;
        }
        // Cancels any earlier animator first, so repeated onResume calls never leave two pulses
        // running on the same drawable.
        this.stopStatusPulse();
        // Values go 51 → 128 → 51 over 2000 ms and repeat without end. Each value is passed to
        // AnimationUpdateListener together with the background drawable.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(51, 128, 51);
        valueAnimator.addUpdateListener(new AnimationUpdateListener(drawable, 0));
        valueAnimator.setDuration(2000L);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
        // Saved in the tag because stopStatusPulse has no other way to reach the animator.
        this.statusPane.setTag(valueAnimator);
    }

    /**
     * Cancels the animator stored by startStatusPulse. The tag is left in place, and cancelling an
     * animator that is already cancelled does nothing, so repeat calls are harmless.
     */
    public final void stopStatusPulse() {
        Object tag = this.statusPane.getTag();
        if (tag instanceof ValueAnimator) {
            ((ValueAnimator) tag).cancel();
        }
    }

    /**
     * Dispatches by view id. Connect tries system cast screens in turn, the status pane opens
     * Wi-Fi settings, the floating tool row toggles its switch, and the browser button opens
     * mirroring or the unlock flow.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.connect) {
            AppUtils.logEvent("Click_HomePage", "Connect");
            try {
                // With Wi-Fi off, the no-Wi-Fi dialog replaces every cast screen.
                if (!this.wifiManager.isWifiEnabled()) {
                    this.showNoWifiDialog();
                    return;
                }
                // startActivity throws when no activity handles the action, which moves on to the
                // next catch. The SearchDevice event is logged only after a start succeeds.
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
                        // Third and last intent tried before the not-supported dialog.
                        this.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
                        AppUtils.logEvent("Connect", "SearchDevice");
                    }
                    catch (Exception exception3) {
                        exception3.printStackTrace();
                        // All three intents failed, so a dialog says the device is not supported.
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.not_support_dialog, null, false);
                        TextView sendDevice = (TextView) dialogView.findViewById(R.id.send_device);
                        // The underline makes the text look like a link.
                        sendDevice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setView(dialogView);
                        MainDismissListener dismissListener = new MainDismissListener(this, 2);
                        builder.setOnDismissListener(dismissListener);
                        AlertDialog notSupportedDialog = builder.show();
                        this.dialogShowing = true;
                        Window window = notSupportedDialog.getWindow();
                        if (window != null) {
                            // A fully transparent window lets the dialog layout's own
                            // background show through.
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.width = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 30.0f) * 2;
                            window.setAttributes(layoutParams);
                        }
                        // The send-device text uses ActionClickListener code 3 with this dialog;
                        // the OK button only dismisses it.
                        sendDevice.setOnClickListener(new ActionClickListener(3, this, notSupportedDialog));
                        dialogView.findViewById(R.id.ok).setOnClickListener(new DialogDismissClickListener(notSupportedDialog, 1));
                        AppUtils.logEvent("PV", "Window_DeviceNotSupported");
                    }
                }
            }
        } else {
            if (id == R.id.how_to_use_tv) {
                AppUtils.logEvent("Click_HomePage", "Tutorial&FAQ");
                this.startActivity(new Intent(this, TutorialActivity.class));
                return;
            }
            if (id == R.id.status_pane) {
                AppUtils.logEvent("Click_HomePage", "ChangeWiFi");
                try {
                    // With Wi-Fi enabled, the Wi-Fi settings list opens; otherwise
                    // openWifiSettings helps turn Wi-Fi on. Exceptions from either start are
                    // printed and the tap does nothing more.
                    if (AppUtils.isWifiEnabled(this)) {
                        this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    } else {
                        this.openWifiSettings(this);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (id == R.id.floating_tool) {
                AppUtils.logEvent("Click_HomePage", "Floating Tools");
                // onCreate stores the switch in this view's tag. toggle flips the switch and fires
                // its checked-change listener, so a row tap acts like a switch tap.
                Object tag = view.getTag();
                if (tag instanceof SwitchCompat) {
                    ((SwitchCompat) tag).toggle();
                }
            } else if (id == R.id.browser) {
                AppUtils.logEvent("Click_HomePage", "BrowserMirroring");
                if (!this.wifiManager.isWifiEnabled()) {
                    this.showNoWifiDialog();
                } else if (MirrorService.isRunning && MirrorService.isCapturing) {
                    this.openBrowserMirror();
                } else {
                    UnlockDialog controller = this.browserController;
                    // VIP users get the controller's adLoader; other users get its dialog.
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
        // Launches from the notification carry "from" = "noti" and are logged; onNewIntent does
        // the same for later launches into this instance.
        if (intent != null && "noti".equals(intent.getStringExtra("from"))) {
            AppUtils.logEvent("NotificationBar", "Click_Home");
        }
        // Dispatcher code 21 is the unlock dialog's route back into refreshState.
        TaskDispatcher dispatcher = new TaskDispatcher(this, 21);
        this.browserController = new UnlockDialog(this, dispatcher);
        this.wasVip = FeatureFlags.isVip();
        View statusBarSpacer = this.findViewById(R.id.status_bar_spacer);
        // The spacer is optional in the layout. When it is present, the status bar is made
        // transparent, and an insets listener (AdCallbackHandler code 22) is attached with insets
        // requested at once, so the listener runs even if insets were already dispatched.
        if (statusBarSpacer != null) {
            AppUtils.setTransparentStatusBar(this);
            AdCallbackHandler insetsListener = new AdCallbackHandler(22);
            ViewCompat.setOnApplyWindowInsetsListener(statusBarSpacer, insetsListener);
            ViewCompat.requestApplyInsets(statusBarSpacer);
        }
        AppUtils.setNavigationBarHeight(this, this.findViewById(R.id.navigation_space));
        this.handler = new Handler();
        this.languageIndex = AppUtils.getSavedLanguage(this);
        this.wifiManager = (WifiManager)this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // First-run flag "new_user", which defaults to true. The runnable is posted so it runs
        // after the toolbar is attached.
        if (this.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getBoolean("new_user", true)) {
            toolbar.post(new DispatchRunnable(this, false, toolbar, 21));
        }
        this.findViewById(R.id.connect).setOnClickListener(this);
        this.browserButton = (ImageView)this.findViewById(R.id.browser);
        this.browserButton.setOnClickListener(this);
        this.browserButton.setImageResource(FeatureFlags.isVip() ? R.drawable.browser_button_vip : R.drawable.browser_button_pro);
        this.findViewById(R.id.how_to_use_tv).setOnClickListener(this);
        this.floatingSwitch = (SwitchCompat)this.findViewById(R.id.floating_switch);
        // The switch is checked before the change listener is attached, so setting its first state
        // does not trigger OverlayToggleListener.
        this.floatingSwitch.setChecked(FloatingService.isRunning);
        this.floatingSwitch.setOnClickListener(new SwitchClickListener(1));
        OverlayToggleListener toggleListener = new OverlayToggleListener(this);
        // OverlayToggleListener reacts to every checked change, including those from toggle,
        // onResume and the camera event.
        this.floatingSwitch.setOnCheckedChangeListener(toggleListener);
        View floatingTool = this.findViewById(R.id.floating_tool);
        // The tag lets onClick reach the switch from the row.
        floatingTool.setTag(this.floatingSwitch);
        floatingTool.setOnClickListener(this);
        this.statusPane = this.findViewById(R.id.status_pane);
        this.statusPane.setOnClickListener(this);
        View circleRadius = this.findViewById(R.id.circle_radius);
        // The saved app language, not the system locale, decides whether circle_radius is
        // mirrored; only "ar" and "fa" flip it.
        String language = AppUtils.getLocaleByIndex(AppUtils.getSavedLanguage(this)).getLanguage();
        if ("ar".equals(language) || "fa".equals(language)) {
            circleRadius.setScaleX(-1.0f);
        }
        this.wifiStatusIcon = (ImageView)this.findViewById(R.id.wifi_status_icon);
        TextView wifiStatus = (TextView)this.findViewById(R.id.wifi_status);
        View mirror = this.findViewById(R.id.mirror);
        PackageManager packageManager = this.getPackageManager();
        // Pulse the mirror entry unless the cast app is installed and enabled
        boolean castAppEnabled = false;
        try {
            int enabledState = packageManager.getApplicationEnabledSetting("cast.video.screenmirroring.casttotv");
            // The default state counts as enabled. For a package that is not
            // installed, the call throws, and castAppEnabled stays false.
            castAppEnabled = enabledState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || enabledState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (!castAppEnabled) {
            // Scale goes 1 → 1.1 → 0.9 → 1 over 1.5 s, restarting without end.
            ValueAnimator scaleX = ObjectAnimator.ofFloat(mirror, "scaleX", 1.0f, 1.1f, 0.9f, 1.0f);
            ValueAnimator scaleY = ObjectAnimator.ofFloat(mirror, "scaleY", 1.0f, 1.1f, 0.9f, 1.0f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.RESTART);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatMode(ValueAnimator.RESTART);
            this.pulseAnimator = new AnimatorSet();
            this.pulseAnimator.playTogether(scaleX, scaleY);
            this.pulseAnimator.setDuration(1500L);
            this.pulseAnimator.setInterpolator(new LinearInterpolator());
            this.pulseAnimator.start();
        }
        mirror.setOnClickListener(new MainActivityClickListener(this, 2));
        // Receives Wi-Fi enabled-state and network-state broadcasts and is given the status text
        // view.
        this.wifiStateReceiver = new WifiStateReceiver(this, wifiStatus);
        IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 33 registerReceiver takes export flags, so registration goes through
        // ReceiverCompat; older levels use the plain call.
        if (sdkInt >= 33) {
            ReceiverCompat.register(this, this.wifiStateReceiver, filter);
        } else {
            this.registerReceiver(this.wifiStateReceiver, filter);
        }
        P2pStateReceiver p2pReceiver = new P2pStateReceiver(this, 5);
        this.p2pStateReceiver = p2pReceiver;
        if (sdkInt >= 33) {
            ReceiverCompat.register(this, p2pReceiver, new IntentFilter("android.net.wifi.p2p.CONNECTION_STATE_CHANGE"));
        } else {
            this.registerReceiver(p2pReceiver, new IntentFilter("android.net.wifi.p2p.CONNECTION_STATE_CHANGE"));
        }
        AppUtils.logEvent("PV", "Home");
        // Ads are set up only for non-VIP users; VIP users leave bannerAd and adLifecycleHelper
        // null.
        if (!FeatureFlags.isVip()) {
            ViewGroup adContainer = (ViewGroup)this.findViewById(R.id.ad_container);
            // Creates the shared HomeAdSlot with its default ad id on first use; onResume makes
            // the same check.
            if (HomeAdSlot.instance == null) {
                HomeAdSlot.instance = new HomeAdSlot(HomeAdSlot.defaultAdId);
            }
            this.bannerAd = new CacheEditor(adContainer, HomeAdSlot.instance);
            this.bannerAd.clearView();
            ActivityTracker tracker = new ActivityTracker();
            TrackerCallback trackerCallback = tracker.callback = new TrackerCallback(tracker, 0);
            this.adLifecycleHelper = tracker;
            tracker.packageName = ActivityTracker.getPackageName(this.getClass().getName());
            // Registered on the Application, which outlives this activity. onDestroy and the VIP
            // switch in onResume unregister it.
            this.getApplication().registerActivityLifecycleCallbacks(trackerCallback);
        }
        // EventBus throws when the same subscriber registers twice, hence the check.
        // onReceiveCameraEvent is the subscriber method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (ConsentState.infoUpdated) {
            // The consent form is loaded only after consent info was updated, and the platform
            // call shows it only when required.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentFormListener());
        }
        // A splash ad is shown only when the "showSplashAd" extra asks for it, the adapter's
        // cooldown is over and a cached ad exists. An expired ad is destroyed and nothing is
        // shown.
        if (this.getIntent() != null && this.getIntent().getBooleanExtra("showSplashAd", false)) {
            SplashAdAdapter splashAdAdapter = SplashAdAdapter.getInstance();
            if (splashAdAdapter.isCooldownOver()) {
                AdUnit adUnit = (AdUnit) splashAdAdapter.currentAd;
                if (adUnit != null) {
                    if (adUnit.isExpired()) {
                        adUnit.destroy();
                    } else {
                        adUnit.show(this);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Replaces the pro item's action view with an ImageButton that shares the item's id and
        // uses its title as content description. Taps go to MainActivityClickListener code 0, not
        // to onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.main_pro_button);
        ImageButton imageButton = new ImageButton(this);
        imageButton.setBackground(null);
        imageButton.setId(R.id.main_pro_button);
        imageButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 48 dp in pixels, rounded to the nearest pixel: a density of 1.33 gives 63.84 + 0.5 =
        // 64.34, cast to 64 px.
        imageButton.setMinimumHeight((int)(this.getResources().getDisplayMetrics().density * 48.0f + 0.5f));
        imageButton.setContentDescription(menuItem.getTitle());
        imageButton.setImageResource(R.drawable.pro_button);
        menuItem.setActionView(imageButton);
        imageButton.setOnClickListener(new MainActivityClickListener(this, 0));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Releases what onCreate acquired: the unlock dialogs, the EventBus registration, the
        // mirror pulse, the banner views, the lifecycle tracker, both receivers and any pending
        // handler work.
        super.onDestroy();
        if (this.browserController != null) {
            this.browserController.dismissAll();
            this.browserController = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AnimatorSet animatorSet = this.pulseAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        CacheEditor editor = this.bannerAd;
        if (editor != null) {
            // Removing the container's children detaches the ad view, and clearing entry leaves no
            // container for later checks.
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
        // Both receivers are registered unconditionally in onCreate, so both are unregistered
        // here.
        this.unregisterReceiver(this.wifiStateReceiver);
        this.unregisterReceiver(this.p2pStateReceiver);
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
        // Settings and Share are handled here; every item, handled or not, is passed on to super.
        if (menuItem.getItemId() == R.id.setting) {
            this.startActivity(new Intent(this, SettingActivity.class));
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
            // Cleared on every pause; onResume calls onAdLoaded on the controller again.
            this.browserController.adLoaded = false;
        }
        this.stopStatusPulse();
        // When the activity is finishing, the mirror pulse is cancelled now; onDestroy cancels it
        // too.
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
            // Removes this screen's listener node from the slot queue while the activity is
            // paused. onResume adds it back, so the two calls stay paired.
            slot.queue.remove(node);
        }
        // This also drops DispatchTask code 27, posted by onResume, if its 2 s delay has not run
        // yet.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The pro button is hidden for VIP users.
        menu.findItem(R.id.main_pro_button).setVisible(!FeatureFlags.isVip());
        return super.onPrepareOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCameraEvent(CameraEvent cameraEvent) {
        SwitchCompat switchCompat = this.floatingSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(false);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the notification request from openBrowserMirror uses code 123.
        if (requestCode == 123) {
            // An empty result, from an interrupted request, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.startActivity(new Intent(this, BrowserMirrorActivity.class));
            } else {
                // True after a denial that still lets the app ask again; "noti_" records that such
                // a denial happened.
                if (this.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    AppUtils.saveBoolean(this, "noti_", true);
                    this.showNotificationPermissionDialog(false);
                    return;
                }
                // Without a rationale, openSettings is true only if "noti_" was recorded before.
                // For example, a first denial sets "noti_"; a later permanent denial then finds no
                // rationale and "noti_" true, so the dialog leads to settings. A denial with no
                // earlier rationale case passes false.
                boolean openSettings = AppUtils.getPreferences(this).getBoolean("noti_", false);
                this.showNotificationPermissionDialog(openSettings);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.browserController != null) {
            this.browserController.onAdLoaded();
        }
        // A permission granted while away (pending flag set) checks the switch. Otherwise, a
        // running floating service whose overlay permission was revoked unchecks it. Both changes
        // go through OverlayToggleListener.
        if (this.pendingOverlayPermission && OverlayPermission.hasOverlayPermission(this)) {
            this.pendingOverlayPermission = false;
            this.floatingSwitch.setChecked(true);
        } else if (FloatingService.isRunning && !OverlayPermission.hasOverlayPermission(this)) {
            this.floatingSwitch.setChecked(false);
        }
        this.startStatusPulse();
        // The VIP state changed since creation. Becoming VIP swaps the button image, hides the pro
        // item through invalidateOptionsMenu and tears down the ad the same way onDestroy does.
        // Losing VIP only refreshes the menu, because no ad objects exist to restore.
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
        // Runs DispatchTask code 27 after 2000 ms unless onPause removes it first.
        this.handler.postDelayed(new DispatchTask(this, 27), 2000L);
        CacheEditor editor = this.bannerAd;
        if (editor != null) {
            AdSlotBase slot = (AdSlotBase) editor.value;
            ViewGroup container = (ViewGroup) editor.entry;
            // && binds tighter than ||, so this reads (container present and empty) or not closed.
            // clearView therefore runs when the container is an empty view group, and also
            // whenever closed is false, even with no container.
            if (container != null && container.getChildCount() == 0 || !editor.closed) {
                editor.clearView();
            }
            // closed is reset before the node rejoins the slot queue it left in onPause.
            editor.closed = false;
            AdListenerNode node = (AdListenerNode) editor.owner;
            slot.queue.add(node);
            androidx.activity.SlotLoadTimeout refreshTask = slot.timeoutTask;
            // The banner refresh below runs only when AppGlobals.hasActiveService() is false.
            if (!AppGlobals.hasActiveService()) {
                BannerAdHolder currentHolder = slot.primary;
                // An expired primary holder is detached from the slot and then released, which
                // lets the null check below start a fresh load.
                if (currentHolder != null && currentHolder.isExpired()) {
                    BannerAdHolder expiredHolder = slot.primary;
                    slot.primary = null;
                    expiredHolder.release();
                }
                if (slot.primary == null) {
                    AppGlobals scheduler = AppGlobals.INSTANCE;
                    // The slot's timeout task is cancelled and re-posted for 120000 ms (2 minutes)
                    // before each new load, so only one timeout from this path is pending.
                    scheduler.cancel(refreshTask);
                    scheduler.postDelayed(refreshTask, 120000L);
                    if (HomeAdSlot.instance == null) {
                        HomeAdSlot.instance = new HomeAdSlot(HomeAdSlot.defaultAdId);
                    }
                    HomeAdSlot homeSlot = HomeAdSlot.instance;
                    // The holder is linked to its loader and its slot and set as slot.primary, all
                    // before loadAd starts the request.
                    BannerAdHolder holder = new BannerAdHolder();
                    holder.loadTime = 0L;
                    holder.view = null;
                    holder.slot = homeSlot;
                    NativeAdHolder loader = new NativeAdHolder(homeSlot.config, true, R.layout.card_ad);
                    holder.loader = loader;
                    loader.delegate = holder;
                    holder.owner = slot;
                    slot.primary = holder;
                    loader.loadAd();
                }
            }
        }
        int savedLanguage = AppUtils.getSavedLanguage(this);
        // The saved language changed: this instance finishes and a fresh copy of the activity
        // starts. languageIndex is updated so a further resume of this instance does not restart
        // again.
        if (this.languageIndex != savedLanguage) {
            this.finish();
            this.startActivity(new Intent(this, this.getClass()));
            this.languageIndex = savedLanguage;
        }
    }
}
