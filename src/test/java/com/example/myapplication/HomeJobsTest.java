/*
 * Robolectric tests cover MainActivity as the splash starts it: the Wi-Fi status pane, the connect
 * button, the browser-mirroring gate, the floating switch, the menu and links, the first-run
 * guide, launch logging and a language change. home() marks the user as returning and builds the
 * activity with showSplashAd. setWifi pushes a Wi-Fi state into the shadow managers and broadcasts
 * it. lastStarted and nextAction empty the started-activity queue, so each check sees only what
 * the last click started. The AppContextWrapper static, the Pro flag in preferences and
 * AppLovinSdk's filled unit list outlive a test, so @Before and @After reset them.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;


import app.prefs.PreferencesProvider;
import app.banner.AppContextWrapper;
import premium.FeatureFlags;
import purchase.BillingManager;
import screen.mirroring.screenmirroring.R;

/** The home screen as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Robolectric's Application for this test; started activities, services and permissions are
     * all recorded on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setWifi shadows this manager to report the Wi-Fi state.
     */
    private final WifiManager wifi = app.getSystemService(WifiManager.class);

    @Before
    public void freshLaunch() {
        // instance.application is read directly, so instance must already be set. It is rebuilt
        // only when it wraps another test's Application.
        if (AppContextWrapper.instance.application != app) {
            AppContextWrapper.instance = null;
            AppContextWrapper.init(app);
        }
    }

    @After
    public void noPro() {
        // Removing the Pro key undoes any BillingManager.dispatchChange from the test; commit
        // writes it at once.
        PreferencesProvider.getPreferences().edit().remove(FeatureFlags.KEY_VIP).commit();
        // Emptied so that an ad unit filled in one test stays unfilled in the next.
        AppLovinSdk.filledAdUnitIds.clear();
    }

    /** The home screen of a returning user (the first-run guide has been seen), as the splash starts it. */
    private ActivityController<MainActivity> home() {
        // Writing "new_user" as false before the activity is built keeps the first-run guide from
        // opening, so latestDialog returns only dialogs the test itself opens.
        app.getSharedPreferences("_pref_info", 0).edit().putBoolean("new_user", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("showSplashAd", true)).setup();
        // Runs the work that setup and the splash extra posted to the main looper.
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started last; earlier ones (a permission request counts as one) are dropped. */
    private static Intent lastStarted(MainActivity main) {
        // One pending intent is taken, and the loop then empties the rest of the queue, so the
        // next check starts with nothing pending.
        Intent last = shadowOf(main).getNextStartedActivity();
        // The loop has no body of its own; each test of the condition pops one more intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return last;
    }

    private static String nextAction(MainActivity main) {
        Intent intent = lastStarted(main);
        // Null when the click started nothing.
        return intent == null ? null : intent.getAction();
    }

    /** A dialog button's click reaches its listener through the main looper. */
    private static void press(AlertDialog dialog, int which) {
        // An AlertDialog button click reaches its listener through a message on the main looper,
        // so the idle delivers it before anything is checked.
        dialog.getButton(which).performClick();
        idle();
    }

    private static AlertDialog latestDialog() {
        // The cast assumes the newest dialog is an AlertDialog; any other dialog type would throw
        // ClassCastException here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Wi-Fi as the system reports it: enabled or not, and the Wi-Fi network connected or not. */
    private void setWifi(boolean enabled, boolean connected) {
        shadowOf(wifi).setWifiState(enabled ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The Wi-Fi NetworkInfo gets its detailed and plain states from connected, with subtype 0
        // and available set to true.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The broadcast lets MainActivity's receiver re-read both managers; the idle delivers it.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle();
    }

    /** The pane's pulse: an endless animator kept in its tag (Robolectric plays it through at once). */
    private static ValueAnimator pulse(MainActivity main) {
        // The pane's tag holds its pulse animator, which must repeat without end.
        ValueAnimator pulse = (ValueAnimator) main.statusPane.getTag();
        assertEquals(ValueAnimator.INFINITE, shadowOf(pulse).getActualRepeatCount());
        return pulse;
    }

    @Test
    public void j2_wifiPaneFollowsWifiAndOpensItsSettings() {
        MainActivity main = home().get();
        TextView status = main.findViewById(R.id.wifi_status);

        // Wi-Fi off: the pane shows the off text and icon, and a click opens the Wi-Fi panel
        // action.
        setWifi(false, false);
        assertEquals(main.getString(R.string.wifi_off), status.getText().toString());
        assertEquals(R.mipmap.icon_wifi_off, shadowOf(main.wifiStatusIcon.getDrawable()).getCreatedFromResId());
        ValueAnimator offPulse = pulse(main);
        main.statusPane.performClick();
        assertEquals("android.settings.panel.action.WIFI", nextAction(main));

        setWifi(true, false);
        assertEquals(main.getString(R.string.wifi_disconnected), status.getText().toString());
        assertEquals(R.mipmap.disconnected, shadowOf(main.wifiStatusIcon.getDrawable()).getCreatedFromResId());
        ValueAnimator disconnectedPulse = pulse(main);
        // Moving from off to disconnected puts a new animator in the tag.
        assertNotSame(offPulse, disconnectedPulse);

        setWifi(true, true);
        assertEquals(main.getString(R.string.wifi_connected), status.getText().toString());
        assertEquals(R.mipmap.connected, shadowOf(main.wifiStatusIcon.getDrawable()).getCreatedFromResId());
        // Moving from disconnected to connected keeps the same animator object.
        assertSame(disconnectedPulse, main.statusPane.getTag());
        main.statusPane.performClick();
        // Once connected, the pane opens the full Wi-Fi settings instead of the panel.
        assertEquals("android.settings.WIFI_SETTINGS", nextAction(main));
    }

    @Test
    public void j3_connectAsksForWifiThenOpensCastSettingsOrWritesTheDeviceEmail() {
        MainActivity main = home().get();
        // A tap with Wi-Fi off: the no-Wi-Fi dialog offers to turn it on.
        setWifi(false, false);
        main.findViewById(R.id.connect).performClick();
        AlertDialog noWifi = latestDialog();
        assertTrue(noWifi.isShowing());
        // MainActivity sets dialogShowing while the no-Wi-Fi dialog is up; the positive button
        // clears it again.
        assertTrue(main.dialogShowing);
        press(noWifi, AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.panel.action.WIFI", nextAction(main));
        assertFalse(noWifi.isShowing());
        assertFalse(main.dialogShowing);

        setWifi(true, true);
        main.findViewById(R.id.connect).performClick();
        // With Wi-Fi connected, connect starts the cast settings; activity checks are off, so the
        // start is recorded without resolving.
        assertEquals("android.settings.CAST_SETTINGS", nextAction(main));

        // A phone without cast settings falls back to the Wi-Fi display settings.
        shadowOf(app).checkActivities(true);
        // With activity checks on, an intent that resolves to no activity fails to start, so the
        // cast settings fail and the code falls back to this intent, which resolves through the
        // ResolveInfo added below.
        Intent display = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "WifiDisplaySettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(display, info);
        main.findViewById(R.id.connect).performClick();
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", nextAction(main));

        // With none of them, the not-supported dialog; its link writes the send-device email.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(display, "com.android.settings");
        // Neither intent resolves now, so the not-supported dialog appears.
        main.findViewById(R.id.connect).performClick();
        AlertDialog notSupported = latestDialog();
        assertTrue(notSupported.isShowing());
        // Checks are off again, so the chooser start is recorded without resolving.
        shadowOf(app).checkActivities(false);
        notSupported.findViewById(R.id.send_device).performClick();
        idle();
        assertFalse(notSupported.isShowing());
        // The link dismisses the dialog and starts a chooser around an ACTION_SEND_MULTIPLE email
        // whose text begins with the device_not_support string.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.device_not_support)));
    }

    @Test
    public void j4_browserMirroringChecksWifiThenTheUnlockGateThenAsksForNotifications() {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        View browser = main.findViewById(R.id.browser);

        setWifi(false, false);
        // Wi-Fi is checked before the unlock gate: with it off, only the no-Wi-Fi dialog appears.
        browser.performClick();
        assertTrue(latestDialog().isShowing());
        latestDialog().dismiss();

        // Not Pro: the unlock dialog; a watched rewarded ad unlocks, and its callback reaches
        // refreshState, which asks for notifications first.
        setWifi(true, true);
        browser.performClick();
        // With Wi-Fi connected and no Pro, the unlock dialog shows and no permission has been
        // requested yet.
        assertTrue(main.browserController.dialog.isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Adding this unit id to filledAdUnitIds before the tap gives the watch-ad button an ad,
        // so its reward callback runs; @After empties the list.
        AppLovinSdk.filledAdUnitIds.add("YOUR_REWARDED_AD_UNIT_ID");
        main.browserController.dialog.findViewById(R.id.fl_watch_ad).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The callback requests POST_NOTIFICATIONS with request code 123, which the tests later
        // pass back to onRequestPermissionsResult.
        assertEquals(123, request.requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);

        // Pro: unlocked at once, through the same callback.
        BillingManager.dispatchChange(BillingManager.getInstance(), true);
        // Pausing and resuming makes the activity read the new Pro state.
        controller.pause().resume();
        browser.performClick();
        // A second request object shows that the Pro path also ended in the notification request.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);

        // Granted: the mirror screen opens.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Result 0 is PERMISSION_GRANTED; grantPermissions also makes a later permission check
        // agree.
        main.onRequestPermissionsResult(123, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{0});
        assertEquals(BrowserMirrorActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void j4_deniedNotificationsGetTheRationaleOnceThenTheMirrorOpens() {
        MainActivity main = home().get();
        // Pro is set first so refreshState skips the unlock dialog and goes straight to the
        // notification request.
        BillingManager.dispatchChange(BillingManager.getInstance(), true);
        setWifi(true, true);
        main.refreshState();

        // Denied once: the rationale dialog asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS", true);
        // Result -1 is PERMISSION_DENIED; while the rationale is still allowed, a rationale dialog
        // shows and "noti_" and "showed_" are saved as true in "_pref_info".
        main.onRequestPermissionsResult(123, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{-1});
        AlertDialog rationale = latestDialog();
        assertTrue(rationale.isShowing());
        assertTrue(app.getSharedPreferences("_pref_info", 0).getBoolean("noti_", false));
        assertTrue(app.getSharedPreferences("_pref_info", 0).getBoolean("showed_", false));
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        // Its positive button sends a new request with the same code.
        press(rationale, AlertDialog.BUTTON_POSITIVE);
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);

        // Denied for good: Allow now leads to the app's settings, Cancel to the mirror screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS", false);
        // With the rationale no longer allowed, the dialog's positive button opens the app's
        // details settings.
        main.onRequestPermissionsResult(123, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{-1});
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", nextAction(main));
        main.onRequestPermissionsResult(123, new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{-1});
        // Its negative button opens the mirror screen without the permission.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(BrowserMirrorActivity.class.getName(), lastStarted(main).getComponent().getClassName());

        // "showed_" is saved: the next start opens the mirror screen without asking again.
        main.findViewById(R.id.browser).performClick();
        // Once "showed_" is saved, the next browser tap goes straight to the mirror screen.
        assertEquals(BrowserMirrorActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void j5_floatingSwitchAsksForOverlayPermissionThenRunsTheService() {
        // The permission is denied before the activity is built, so the switch starts off.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();

        main.findViewById(R.id.floating_tool).performClick();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's open button closes it and starts the overlay-permission settings, but
        // leaves the switch off and starts no service.
        dialog.findViewById(R.id.open).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.floatingSwitch.isChecked());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertNull(shadowOf(app).getNextStartedService());

        // Back from the settings with the permission: the switch turns on and starts the service.
        ShadowSettings.setCanDrawOverlays(true);
        // On resume the activity checks the permission again, turns the switch on and starts the
        // service.
        controller.pause().resume();
        assertTrue(main.floatingSwitch.isChecked());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), start.getComponent().getClassName());
        // The test builds the service from the recorded intent; create and startCommand set the
        // static isRunning.
        ServiceController<FloatingService> floating = Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1);
        assertTrue(FloatingService.isRunning);
        // The face-cam finds the overlay permission gone: its event turns the switch off, which
        // stops the service.
        ShadowSettings.setCanDrawOverlays(false);
        // CameraService started with "open" true checks the overlay permission; finding it gone,
        // it sends the event that turns the switch off, and the switch then stops FloatingService.
        ServiceController<CameraService> camera = Robolectric.buildService(CameraService.class,
                new Intent(app, CameraService.class).putExtra("open", true)).create().startCommand(0, 1);
        idle();
        assertFalse(main.floatingSwitch.isChecked());
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // These controllers are local, so the test destroys them itself.
        camera.destroy();
        floating.destroy();
    }

    @Test
    public void j6_menuAndLinksOpenTheirScreens() {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();

        // The Pro item is an action view, so the test clicks the view rather than the menu item.
        View pro = shadowOf(main).getOptionsMenu().findItem(R.id.main_pro_button).getActionView();
        pro.performClick();
        assertEquals(VipActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.setting);
        assertEquals(SettingActivity.class.getName(), lastStarted(main).getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        main.findViewById(R.id.how_to_use_tv).performClick();
        assertEquals(TutorialActivity.class.getName(), lastStarted(main).getComponent().getClassName());

        // Without the companion app: its promo popup, whose install button goes to the store.
        main.findViewById(R.id.mirror).performClick();
        // Without the companion package installed, the mirror tile opens a promo popup; its
        // install button closes it and starts a store intent.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.freeDownload).performClick();
        assertFalse(popup.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().contains("cast.video.screenmirroring.casttotv"));

        // With it installed, the tile launches it.
        PackageInfo companion = new PackageInfo();
        companion.packageName = "cast.video.screenmirroring.casttotv";
        // The package is installed and given a launcher activity, so the package manager can build
        // a launch intent for it.
        shadowOf(app.getPackageManager()).installPackage(companion);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(companion.packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = companion.packageName;
        info.activityInfo.name = "Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        main.findViewById(R.id.mirror).performClick();
        // The tile now starts the companion package's launcher activity.
        assertEquals(companion.packageName, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());

        // Pro users see no Pro button.
        BillingManager.dispatchChange(BillingManager.getInstance(), true);
        controller.pause().resume();
        idle();
        // After Pro is set and the activity resumes, the Pro menu item is hidden.
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.main_pro_button).isVisible());
    }

    @Test
    public void j7_firstRunGuideShowsOncePagesAndFinishes() {
        // No "new_user" value is written here, so the guide opens on this first launch and saves
        // the flag as false at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog guide = latestDialog();
        assertTrue(guide.isShowing());
        assertFalse(app.getSharedPreferences("_pref_info", 0).getBoolean("new_user", true));
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View left = guide.findViewById(R.id.left);
        View right = guide.findViewById(R.id.right);
        View finish = guide.findViewById(R.id.finish);
        assertEquals(0, pager.getCurrentItem());
        // On page 0 the left arrow is hidden.
        assertEquals(View.GONE, left.getVisibility());
        // Back does not skip it.
        guide.onBackPressed();
        // The guide ignores Back and stays open.
        assertTrue(guide.isShowing());

        right.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        right.performClick();
        assertEquals(2, pager.getCurrentItem());
        // On page 2 the right arrow gives way to the finish button; going back to page 1 hides
        // finish again.
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, finish.getVisibility());
        left.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, finish.getVisibility());
        right.performClick();
        finish.performClick();
        assertFalse(guide.isShowing());

        // The latest dialog is reset, so a null afterwards proves that the second launch opened no
        // guide.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void j9_notificationLaunchIsLogged() {
        // Events logged by earlier tests are cleared before counting.
        FirebaseAnalytics.loggedEvents.clear();
        app.getSharedPreferences("_pref_info", 0).edit().putBoolean("new_user", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("from", "noti")).setup();
        idle();
        // The same "from" extra reaches onNewIntent as well as onCreate, so two Click_Home events
        // are expected.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("from", "noti"));
        int clicks = 0;
        for (android.util.Pair<String, android.os.Bundle> event : FirebaseAnalytics.loggedEvents) {
            if (event.first.equals("NotificationBar")
                    && "Click_Home".equals(event.second.getString(FirebaseAnalytics.Param.CONTENT_TYPE))) {
                clicks++;
            }
        }
        assertEquals(2, clicks);
    }

    @Test
    public void j9_languageChangedInSettingsRestartsHome() {
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Home is paused and stopped, as it would be behind the settings screen.
        controller.pause().stop();
        settings.findViewById(R.id.lan_pane).performClick();
        idle();
        // Entry 0 is Auto; "Français" is saved index 8, entry 9.
        latestDialog().getListView().performItemClick(null, 9, 9);
        // Runs the language change that the list pick posted.
        idle();

        // Coming back to the front, home sees the new language, finishes itself and starts a fresh
        // MainActivity.
        controller.restart().start().resume();
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The relaunched screen and the Application both use French.
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
