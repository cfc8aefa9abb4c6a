/*
 * Exercises the supported-devices screen's browser-mirroring entries, the rewarded-ad unlock
 * dialog and the Pro purchase page with Robolectric. Tests set their inputs through static fields
 * on the ad SDK and billing classes: filledAdUnitIds decides which ad units fill, and products
 * lists what the store returns. A cloud-config JSON is also loaded into the app's config reader.
 * The before-hook returns process-wide singletons and flags to a new-process state, and the
 * after-hook clears the static inputs, since both outlive a single test. Outcomes are read as the
 * next started activity, the latest shown dialog and the billing manager's flags, with the main
 * looper idled or stepped so posted ad and billing callbacks run.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.mediation.RewardedAdHolder;
import ads.mediation.SdkReadyGate;
import ads.max.RewardedAdWrapper;
import app.ads.AppGlobals;
import app.banner.AppContextWrapper;
import app.prefs.PreferencesProvider;
import app.ui2.AppUtils;
import billing.BillingConnection;
import billing.PriceInfo;
import billing.ProductInfo;
import premium.FeatureFlags;
import purchase.BillingManager;
import purchase.UnlockDialog;
import screen.mirroring.screenmirroring.R;

/** Supported devices, the unlock dialog and the Pro page. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /** The rewarded unit the app asks for when the cloud config names none (AdUnitIds). */
    private static final String REWARDED = "YOUR_REWARDED_AD_UNIT_ID";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcessState() {
        // Each test runs in a new application, while the app's wrapper is process-wide: set it up
        // for this one, as a new process would.
        if (AppContextWrapper.instance.application != app) {
            AppContextWrapper.instance = null;
            AppContextWrapper.init(app);
        }
        // What a new process starts with: the ad SDK not started, no rewarded slot, no store
        // connection, no mirror session, no cloud values.
        SdkReadyGate gate = AppGlobals.INSTANCE.dispatcher;
        // These gate fields, holders and flags are static, so values left by an earlier test would
        // otherwise carry into this one.
        gate.initialized = false;
        gate.initRequested = false;
        gate.pending = null;
        RewardedAdHolder.instance = null;
        BillingManager.instance = null;
        MirrorService.isRunning = false;
        MirrorService.isCapturing = false;
        // An empty JSON object leaves every cloud value unset, so the rewarded unit falls back to
        // REWARDED.
        useCloudConfig("{}");
    }

    @After
    public void clearTestInput() {
        // Filled units and store products are static lists; if left in place, an ad or product
        // from this test would fill the next one.
        AppLovinSdk.filledAdUnitIds.clear();
        BillingConnection.products.clear();
        MirrorService.isRunning = false;
        MirrorService.isCapturing = false;
        useCloudConfig("{}");
    }

    /** The remote config the app fetched, as its fetch-complete callback loads it. */
    private static void useCloudConfig(String json) {
        // Writes the JSON into the config values under CloudConfigMax, then runs fetch before
        // load, the order the fetch-complete callback uses.
        y7.b_2.c().values.put("CloudConfigMax", json);
        AppUtils.fetchRemoteConfig();
        AppUtils.loadCloudConfig();
    }

    /**
     * Runs only tasks that are already due. The timeout test moves the clock forward with idleFor
     * instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches the screen through the tutorial's link, so it starts from the intent the app itself
     * builds.
     */
    private SupportedDevicesActivity openSupportedDevices() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        idle();
        tutorial.findViewById(R.id.supported_devices).performClick();
        Intent intent = shadowOf(tutorial).getNextStartedActivity();
        return Robolectric.buildActivity(SupportedDevicesActivity.class, intent).setup().get();
    }

    /**
     * idle lets the click's posted work run. The returned field can be null when the click skips
     * the unlock, as the Wi-Fi test checks.
     */
    private static UnlockDialog clickWeb(SupportedDevicesActivity devices) {
        devices.findViewById(R.id.pc_web).performClick();
        idle();
        return devices.unlockDialog;
    }

    private static void watchAd(UnlockDialog unlock) {
        unlock.dialog.findViewById(R.id.fl_watch_ad).performClick();
    }

    /**
     * Returns null when nothing was started. Each call consumes one recorded start, so a second
     * call sees the following one.
     */
    private static String startedScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void watchedAdUnlocksBrowserMirroring() {
        // Only the units listed here fill, so the default rewarded unit gets an ad.
        AppLovinSdk.filledAdUnitIds.add(REWARDED);
        SupportedDevicesActivity devices = openSupportedDevices();
        UnlockDialog unlock = clickWeb(devices);
        assertTrue(unlock.dialog.isShowing());
        // The click only opens the unlock dialog; the browser screen waits for the reward.
        assertNull(startedScreen(devices));

        watchAd(unlock);
        // While the ad loads, the button shows a progress spinner in place of its label.
        assertEquals(View.VISIBLE, unlock.dialog.findViewById(R.id.load_ad_progress).getVisibility());
        assertEquals(View.GONE, unlock.dialog.findViewById(R.id.tv_watch_ad).getVisibility());
        // Idling delivers the load, show and reward callbacks. Afterwards the dialog is closed,
        // the browser screen has started and the holder's current slot is cleared.
        idle();

        assertFalse(unlock.dialog.isShowing());
        assertEquals(BrowserMirrorActivity.class.getName(), startedScreen(devices));
        assertNull(RewardedAdHolder.instance.current);
        // The reward unlocks only this one entry; it does not make the user Pro.
        assertFalse(FeatureFlags.isVip());
    }

    @Test
    public void homeBrowserTileUnlocksWithAWatchedAd() {
        AppLovinSdk.filledAdUnitIds.add(REWARDED);
        // The notification permission is granted before the home screen is built.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.browser).performClick();
        // The home screen keeps its unlock dialog in browserController.
        UnlockDialog unlock = main.browserController;
        assertTrue(unlock.dialog.isShowing());
        assertNull(startedScreen(main));
        watchAd(unlock);
        idle();
        assertFalse(unlock.dialog.isShowing());
        assertEquals(BrowserMirrorActivity.class.getName(), startedScreen(main));
    }

    @Test
    public void webEntriesNeedWifiAndSkipTheUnlockWhenCapturingOrPro() {
        SupportedDevicesActivity devices = openSupportedDevices();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, the web entry shows a no-Wi-Fi dialog before any unlock, so unlockDialog
        // stays null.
        wifi.setWifiEnabled(false);
        devices.findViewById(R.id.ps_web).performClick();
        AlertDialog noWifi = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(noWifi.isShowing());
        assertNull(devices.unlockDialog);
        // The dialog's positive button starts the system Wi-Fi settings panel action.
        noWifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.panel.action.WIFI", shadowOf(devices).getNextStartedActivity().getAction());

        wifi.setWifiEnabled(true);
        // A mirror session is running and a browser watches (what MirrorService and the
        // connected screen set).
        MirrorService.isRunning = true;
        MirrorService.isCapturing = true;
        // While a session is both running and capturing, the entry starts the browser screen
        // directly and shows no unlock dialog.
        devices.findViewById(R.id.ps_web).performClick();
        assertEquals(BrowserMirrorActivity.class.getName(), startedScreen(devices));
        assertNull(devices.unlockDialog);

        // A Pro user needs no unlock.
        MirrorService.isRunning = false;
        MirrorService.isCapturing = false;
        // commit writes synchronously, so the Pro flag is already set when the click reads it.
        PreferencesProvider.getPreferences().edit().putBoolean(FeatureFlags.KEY_VIP, true).commit();
        devices.findViewById(R.id.pc_web).performClick();
        assertEquals(BrowserMirrorActivity.class.getName(), startedScreen(devices));
        // For a Pro user the unlock dialog object exists but is not shown.
        assertFalse(devices.unlockDialog.dialog.isShowing());
    }

    @Test
    public void feedbackPaneSendsTheDeviceFeedback() {
        SupportedDevicesActivity devices = openSupportedDevices();
        devices.findViewById(R.id.feedback_pane).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button send = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Send is disabled while the field is empty and enabled after setText.
        assertFalse(send.isEnabled());
        ((TextView) dialog.findViewById(R.id.edit)).setText("LG 55UK6300");
        assertTrue(send.isEnabled());
        send.performClick();
        idle();
        Intent mail = shadowOf(devices).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail text starts with the device typed in, then three newlines, then the extra-info
        // block. The dialog is dismissed after sending.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("LG 55UK6300\n\n\nextra info==========="));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noFillShowsLoadFailedDialogWhoseButtonsRetryOrGoPro() {
        SupportedDevicesActivity devices = openSupportedDevices();
        // No unit fills in this test, so the load fails.
        UnlockDialog unlock = clickWeb(devices);
        watchAd(unlock);
        idle();
        // The unlock dialog closes, and a load-failed dialog with watch-ad and buy buttons takes
        // its place.
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertNotNull(failed.findViewById(R.id.btn_watch_ad));
        assertFalse(unlock.dialog.isShowing());
        assertNull(startedScreen(devices));

        // Retry: this time the ad is there.
        AppLovinSdk.filledAdUnitIds.add(REWARDED);
        // Retry dismisses the failed dialog at once and starts a new load. That load now fills,
        // and the browser screen starts after idling.
        failed.findViewById(R.id.btn_watch_ad).performClick();
        assertFalse(failed.isShowing());
        idle();
        assertEquals(BrowserMirrorActivity.class.getName(), startedScreen(devices));

        // A second run with the fill list cleared fails again, and the buy button on the new
        // failed dialog opens the Pro page.
        clickWeb(devices);
        AppLovinSdk.filledAdUnitIds.clear();
        watchAd(unlock);
        idle();
        failed = (AlertDialog) ShadowDialog.getLatestDialog();
        failed.findViewById(R.id.btn_iab).performClick();
        assertEquals(VipActivity.class.getName(), startedScreen(devices));
    }

    @Test
    public void theNextUnitIdIsTriedWhenOneHasNoAd() {
        // ADID_RV lists unit ids separated by commas. rv_empty has no fill, so loading moves on to
        // rv_full and the browser screen still starts.
        useCloudConfig("{\"ADID_RV\":\"rv_empty,rv_full\"}");
        AppLovinSdk.filledAdUnitIds.add("rv_full");
        SupportedDevicesActivity devices = openSupportedDevices();
        watchAd(clickWeb(devices));
        idle();
        assertEquals(BrowserMirrorActivity.class.getName(), startedScreen(devices));
    }

    @Test
    public void noAnswerWithinTenSecondsShowsLoadFailedDialog() {
        // The daily ad-click cap is 1 and one ad was clicked today: no ad is even requested.
        useCloudConfig("{\"PpkKSwXK\":1}");
        // Together with the cap of 1 set above, these stored values put today at the cap, as the
        // comment above states.
        PreferencesProvider.getPreferences().edit().putLong("kys0jTeL", System.currentTimeMillis())
                .putInt("kU5xlGs1", 1).apply();
        // The unit would fill, yet no ad is requested.
        AppLovinSdk.filledAdUnitIds.add(REWARDED);
        SupportedDevicesActivity devices = openSupportedDevices();
        UnlockDialog unlock = clickWeb(devices);
        watchAd(unlock);
        // No load ever answers, so only the ten-second timeout ends the wait: at 9 seconds the
        // dialog still shows, and one more second closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(unlock.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(unlock.dialog.isShowing());
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertNotNull(failed.findViewById(R.id.btn_watch_ad));
        assertNull(startedScreen(devices));
    }

    @Test
    public void adClosedBeforeTheRewardOffersARetryAndUnlocksNothing() {
        AppLovinSdk.filledAdUnitIds.add(REWARDED);
        SupportedDevicesActivity devices = openSupportedDevices();
        UnlockDialog unlock = clickWeb(devices);
        watchAd(unlock);
        // Runs the SDK's answers one at a time until the ad is loaded and shown, then the user
        // closes it before the reward: the SDK reports display and hide only.
        while (RewardedAdHolder.instance.current.adInstance == null) {
            // runOneTask runs one queued task at a time, so the loop stops as soon as adInstance
            // is set, before any reward is delivered.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Calling the wrapper's listener methods directly gives display and then hide, with no
        // reward callback between them.
        RewardedAdWrapper ad = RewardedAdHolder.instance.current.adInstance;
        MaxAd shown = new MaxAd(REWARDED, MaxAdFormat.REWARDED);
        ad.onAdDisplayed(shown);
        ad.onAdHidden(shown);
        // Closing without the reward shows the retry dialog at once and starts nothing, even after
        // idle.
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertNotNull(retry.findViewById(R.id.tv_retry));
        idle();
        assertNull(startedScreen(devices));

        // Retry closes its own dialog and shows the unlock dialog again, whose buy button then
        // opens the Pro page.
        retry.findViewById(R.id.tv_retry).performClick();
        assertFalse(retry.isShowing());
        assertTrue(unlock.dialog.isShowing());
        unlock.dialog.findViewById(R.id.btn_iab).performClick();
        assertFalse(unlock.dialog.isShowing());
        assertEquals(VipActivity.class.getName(), startedScreen(devices));
    }

    @Test
    public void aRewardWhilePausedActsOnReturnAndChecksWifiAgain() {
        AppLovinSdk.filledAdUnitIds.add(REWARDED);
        // The controller is kept so the test can pause and resume the screen.
        ActivityController<SupportedDevicesActivity> controller =
                Robolectric.buildActivity(SupportedDevicesActivity.class).setup();
        SupportedDevicesActivity devices = controller.get();
        watchAd(clickWeb(devices));
        // The ad's screen covers this one while it plays; meanwhile Wi-Fi goes off.
        controller.pause();
        // The reward arrives while the screen is paused and starts nothing yet.
        idle();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertNull(startedScreen(devices));
        // On resume the held reward checks Wi-Fi again. Wi-Fi is now off, so the no-Wi-Fi dialog
        // with the turn-on button shows and the browser screen is not started.
        controller.resume();
        AlertDialog noWifi = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(noWifi.isShowing());
        assertEquals(devices.getString(R.string.turn_on), noWifi.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(startedScreen(devices));
    }

    @Test
    public void proPageShowsThePriceAndItsPurchaseStaysUnpaid() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no store product loaded, the price field shows $4.99.
        settings.findViewById(R.id.get_pro).performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("$4.99", ((TextView) vip.findViewById(R.id.price)).getText().toString());

        // Upgrade sets the manager's enabled flag. Idling clears it and sets shown, and the user
        // stays non-Pro because the flow completes no purchase.
        vip.findViewById(R.id.upgrade).performClick();
        assertTrue(BillingManager.instance.flags.enabled);
        idle();
        assertFalse(BillingManager.instance.flags.enabled);
        assertTrue(BillingManager.instance.flags.shown);
        assertFalse(FeatureFlags.isVip());
    }

    @Test
    public void theStoresPriceIsCachedAndItsFlowEndsUnpaid() throws Exception {
        // A store product under the app's product id, with a one-time offer priced €3.49.
        ProductInfo pro = new ProductInfo(BillingManager.PRODUCT_ID, "inapp", new JSONObject());
        pro.oneTimeOffer = new PriceInfo("€3.49", "token");
        BillingConnection.products.add(pro);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        idle();
        // Once the store answers, its price is written to the _price preference.
        assertEquals("€3.49", AppUtils.getPreferences(app).getString("_price", null));
        vip.findViewById(R.id.upgrade).performClick();
        idle();
        assertTrue(BillingManager.instance.flags.shown);
        assertFalse(FeatureFlags.isVip());

        // A later start shows the cached price until the store answers again.
        BillingManager.instance = null;
        // Resets to a later start where the store has not answered yet, so the page shows the
        // cached €3.49.
        BillingConnection.products.clear();
        VipActivity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertEquals("€3.49", ((TextView) again.findViewById(R.id.price)).getText().toString());
    }
}
