/*
 * Robolectric tests that bring MainActivity back to the front, send it Wi-Fi Direct broadcasts,
 * and check when the rating dialog appears, then tap its stars and button to check the emoji,
 * titles, Play Store intent and feedback dialog. The tests reach the dialog by calling home(),
 * then castDeviceConnected(), then checkAfterResume(), in that order. The prompt's state lives in
 * the "_pref_info" preferences ("rate_time_", "showed", "hasRated"). The cloud-config entry one
 * test puts is removed after every test by forgetCloudConfig.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zjsoft.rate.view.StarCheckView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.ui2.AppUtils;
import screen.mirroring.screenmirroring.R;

/** When the home screen asks for a rating, and what the rating dialog does. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to move "rate_time_" back by whole days.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app reads; mode 0 is MODE_PRIVATE. Edits use commit() so they
     * are written before the next step reads them.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("_pref_info", 0);

    /**
     * Runs after every test so a remote switch-off set by one test cannot hide the dialog in the
     * next.
     */
    @After
    public void forgetCloudConfig() {
        y7.b_2.c().values.remove("CloudConfigMax");
        // Cleared together with the entry, as the remote switch-off test also does after putting
        // one, so the next read takes the changed entry.
        AppUtils.cloudConfig = null;
    }

    /**
     * A returning user on a connected Wi-Fi (the status pane then does not pulse: Robolectric would
     * play the pulse through, moving the clock past the check).
     */
    private ActivityController<MainActivity> home() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Set before the activity is built, so its first resume already sees a connected Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        prefs.edit().putBoolean("new_user", false).commit();
        // setup() runs create, start and resume. The idle() below runs only main-looper tasks
        // already due, not the delayed 2 s check, because the paused looper holds delayed tasks
        // until the clock moves.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The home screen's rating check runs 2 s after it comes to the front. */
    private static Dialog checkAfterResume(ActivityController<MainActivity> controller) {
        // Clears the record of shown dialogs, so getLatestDialog returns null unless this resume
        // shows one.
        ShadowDialog.reset();
        controller.pause().resume();
        // Advances the clock by exactly 2 s, which runs the delayed check and anything due before
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowDialog.getLatestDialog();
    }

    /** The system reports a Wi-Fi Direct connection to a cast device. */
    private void castDeviceConnected() {
        // Typed TYPE_WIFI_P2P and CONNECTED, and sent in EXTRA_NETWORK_INFO of
        // WIFI_P2P_CONNECTION_CHANGED_ACTION, as the system sends it.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI_P2P, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, info));
        // The receiver runs on the main looper; idling here lets it handle the broadcast before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rating dialog as a user who just cast to a TV meets it. */
    private Dialog ratingDialog() {
        ActivityController<MainActivity> controller = home();
        castDeviceConnected();
        Dialog dialog = checkAfterResume(controller);
        // Fails at this point rather than in a later lookup if no dialog showed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The five stars from left to right as laid out on screen. */
    private static List<StarCheckView> starsLeftToRight(Dialog dialog) {
        List<StarCheckView> stars = new ArrayList<>();
        for (int id : new int[]{R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4, R.id.rate_star_5}) {
            stars.add(dialog.findViewById(id));
        }
        // Sorting by getLeft makes index 0 the leftmost star whatever the ids' order. In the "ar"
        // test the first star lit sits at the right.
        stars.sort(Comparator.comparingInt(View::getLeft));
        return stars;
    }

    /**
     * Renders the stars left to right, '*' for checked and '.' otherwise, so four lit stars of
     * five give "****.".
     */
    private static String checked(List<StarCheckView> stars) {
        StringBuilder out = new StringBuilder();
        for (StarCheckView star : stars) {
            out.append(star.isCheck() ? '*' : '.');
        }
        return out.toString();
    }

    /**
     * The resource id the emoji ImageView's drawable was created from, compared with R.drawable
     * ids.
     */
    private static int emoji(Dialog dialog) {
        return shadowOf(((ImageView) dialog.findViewById(R.id.rate_emoji)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void askedOnceAfterACastConnectionThenAtMostOnceADay() {
        ActivityController<MainActivity> controller = home();
        // A first visit only starts the clock.
        assertNull(checkAfterResume(controller));
        // The first check has stored a start time in "rate_time_".
        assertTrue(prefs.getLong("rate_time_", 0) > 0);

        castDeviceConnected();
        // After the cast connection, the next check shows the dialog and records "showed".
        assertTrue(checkAfterResume(controller).isShowing());
        assertTrue(prefs.getBoolean("showed", false));
        ShadowDialog.getLatestDialog().dismiss();
        // Asked today already.
        assertNull(checkAfterResume(controller));

        // Two days later the user is asked again.
        prefs.edit().putLong("rate_time_", System.currentTimeMillis() - 2 * DAY).commit();
        // The earlier dismissed prompt no longer blocks once "rate_time_" is 2 × 86 400 000 ms
        // old.
        assertTrue(checkAfterResume(controller).isShowing());
    }

    @Test
    public void notAskedWhenRatedOrSwitchedOffRemotelyAndNotOverAnotherDialog() {
        // "hasRated" alone keeps the prompt away, even after a cast connection.
        prefs.edit().putBoolean("hasRated", true).commit();
        ActivityController<MainActivity> controller = home();
        castDeviceConnected();
        assertNull(checkAfterResume(controller));

        prefs.edit().putBoolean("hasRated", false).commit();
        // A remote "rateType" of 0 switches the prompt off. The cached config is cleared so the
        // app parses this entry.
        y7.b_2.c().values.put("CloudConfigMax", "{\"rateType\":0}");
        AppUtils.cloudConfig = null;
        assertNull(checkAfterResume(controller));

        // The no-Wi-Fi dialog opened just after coming back: the prompt waits until it closes.
        forgetCloudConfig();
        MainActivity main = controller.get();
        // With Wi-Fi disabled, the connect button opens the no-Wi-Fi dialog.
        shadowOf(app.getSystemService(WifiManager.class)).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        ShadowDialog.reset();
        controller.pause().resume();
        // Clicked right after the resume, before the 2 s check runs, so that dialog is up when the
        // check fires.
        main.findViewById(R.id.connect).performClick();
        Dialog noWifi = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The check did not cover the open dialog; ratingPending records the prompt it put off.
        assertSame(noWifi, ShadowDialog.getLatestDialog());
        assertTrue(main.ratingPending);
        noWifi.cancel();
        // Runs what closing the no-Wi-Fi dialog queued, which shows the pending prompt and clears
        // the flag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The star id marks the new dialog as the rating one, not another dialog.
        assertTrue(rating.findViewById(R.id.rate_star_1) != null);
        assertFalse(main.ratingPending);
    }

    @Test
    public void starsEmojiAndTipFollowTheTapsAndHighRatingsGoToTheStore() {
        Dialog dialog = ratingDialog();
        List<StarCheckView> stars = starsLeftToRight(dialog);
        TextView rate = dialog.findViewById(R.id.lib_rate_button);
        // Before any tap the emoji is star_0 and the rate button is disabled.
        assertEquals(R.drawable.lib_rate_emoji_star_0, emoji(dialog));
        assertFalse(rate.isEnabled());
        // The intro lights the stars in reading order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // After 1200 ms the intro has lit only the leftmost star.
        assertEquals("*....", checked(stars));

        // Index 3 is the fourth star from the left, so all stars up to it light.
        stars.get(3).performClick();
        assertEquals("****.", checked(stars));
        assertEquals(R.drawable.lib_rate_emoji_star_4, emoji(dialog));
        // With four stars the tip stays invisible and the title reads lib_rate_like_you.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.rate_tip).getVisibility());
        assertEquals(app.getString(R.string.lib_rate_like_you), ((TextView) dialog.findViewById(R.id.rate_result_title)).getText().toString());
        assertTrue(rate.isEnabled());
        // The intro is over: it lights nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("****.", checked(stars));
        // A second tap on the same star takes it back.
        stars.get(3).performClick();
        // Three stars switch the title to lib_rate_oh_no.
        assertEquals("***..", checked(stars));
        assertEquals(app.getString(R.string.lib_rate_oh_no), ((TextView) dialog.findViewById(R.id.rate_result_title)).getText().toString());

        // Five stars then rate closes the dialog and sets "hasRated". It starts the Play Store
        // package with the details URL for this app's package name.
        stars.get(4).performClick();
        rate.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("hasRated", false));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftStarsFillFromTheRightAndLowRatingsAskForFeedback() {
        Dialog dialog = ratingDialog();
        List<StarCheckView> stars = starsLeftToRight(dialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // In a right-to-left locale the intro lights the rightmost star first.
        assertEquals("....*", checked(stars));

        // Index 3 is second from the right. Stars count from the right edge, so this gives two
        // stars and emoji star_2.
        stars.get(3).performClick();
        assertEquals("...**", checked(stars));
        assertEquals(R.drawable.lib_rate_emoji_star_2, emoji(dialog));
        // The leftmost star is the fifth in this layout, so all five light.
        stars.get(0).performClick();
        assertEquals("*****", checked(stars));
        assertEquals(R.drawable.lib_rate_emoji_star_5, emoji(dialog));
        stars.get(2).performClick();
        // The middle star gives three, counted from the right.
        assertEquals("..***", checked(stars));

        // Three stars count as low. No store activity starts, a feedback dialog opens instead, and
        // "hasRated" is still set.
        dialog.findViewById(R.id.lib_rate_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("hasRated", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        View submit = feedback.findViewById(R.id.submit_btn);
        // Idling lets layout run, so the width check means the button was actually laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isShown() && submit.getWidth() > 0);
        // Submit stays disabled until the feedback field has text.
        assertFalse(submit.isEnabled());
        ((TextView) feedback.findViewById(R.id.suggest_feedback_et)).setText("No sound on my TV");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertFalse(feedback.isShowing());
        // The started activity carries the mail intent in EXTRA_INTENT, and its text begins with
        // the typed feedback.
        Intent email = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("No sound on my TV"));
    }
}
