/*
 * Checks the full-screen ad units end to end. These cover the splash unit and its id fallback, the
 * network and remote-setting paths that skip it, showing it when home opens or the user returns
 * from mirroring, the cooldown after a show, and app-open ads, including a native one with its own
 * screen. Each test builds the real splash and home activities and advances the main-looper clock,
 * so timed loads and hand-offs fire. freshLaunch resets all static ad state and then starts
 * AdConfig again, before and after each test. nextStarted takes one started intent per call and
 * returns null once none are left.
 */
package app.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.example.myapplication.BrowserMirrorActivity;
import com.example.myapplication.MainActivity;
import com.example.myapplication.SplashActivity;
import com.google.android.gms.ads.open.AppOpenAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import ads.AdState;
import app.ads.AdConfig;
import app.ads.AppGlobals;
import app.prefs.PreferencesProvider;
import manager.AdManager;
import screen.mirroring.screenmirroring.R;

/** The splash unit, the interstitial when the user comes back, the app-open ad on return. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {
    private Application app;
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /** The ad code keeps its state in statics: each test starts from a fresh launch and leaves one. */
    @Before
    @After
    public void freshLaunch() {
        app = RuntimeEnvironment.getApplication();
        AdState.freshLaunch(app);
        // AdConfig is started again only after AdState has cleared its store, and before any
        // activity is built.
        AdConfig.INSTANCE.start();
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started, so tests can assert that no hand-off has happened yet.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void withNoFillTheSplashGoesHomeAsSoonAsItsLastIdFails() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle runs only what is already due without moving the clock, so the failed unit and the
        // hand-off to home need no timer to expire.
        main.idle();

        assertTrue(splash.splashAd.destroyed);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void aRemoteFirstShowDelayKeepsTheFirstSplashAdBack() {
        // With iWCt3zGZ at 5 in the cloud JSON, the splash creates no ad unit even though its id
        // fills, and reaches home within 500 ms.
        y7.b_2.c().values.put("CloudConfigMax", "{\"iWCt3zGZ\":5}");
        AppLovinSdk.filledAdUnitIds.add("YOUR_SPLASH_AD_UNIT_ID");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main.idleFor(Duration.ofMillis(500));

        assertNull(splash.splashAd);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void withoutANetworkTheSplashUnitFailsAfterOneSecond() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash unit is expected to fail on a timer instead of
        // loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppLovinSdk.filledAdUnitIds.add("YOUR_SPLASH_AD_UNIT_ID");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts before the clock moves; one second later the unit is destroyed, the SDK
        // was never asked to initialise, and home opens.
        main.idle();
        assertNull(nextStarted());

        main.idleFor(Duration.ofSeconds(1));
        assertTrue(splash.splashAd.destroyed);
        assertFalse(AppGlobals.INSTANCE.dispatcher.initRequested);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void comingBackFromMirroringShowsTheLoadedUnitThenTheCooldownHoldsTheNext() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_SPLASH_AD_UNIT_ID");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main.idleFor(Duration.ofSeconds(1));
        AdUnit unit = splash.splashAd;
        // Home built without the splash's intent leaves the ready unit unshown.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        main.idle();
        assertTrue(unit.isReady());

        // Coming back to home from BrowserMirrorActivity shows the loaded unit, which is destroyed
        // as it shows.
        home.pause();
        Robolectric.buildActivity(BrowserMirrorActivity.class).create().start();
        home.resume();
        main.idle();
        assertTrue(unit.showing);
        assertTrue(unit.destroyed);

        // Within the minute's cooldown the next splash asks for no ad; after it, it does again.
        shadowOf(app).clearNextStartedActivities();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(again.splashAd);
        main.idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), nextStarted());
        // prefKey names the preference that holds the last show time; moving it back 61,000 ms,
        // just past the one-minute cooldown, lets the next splash create a unit again.
        String shownAt = ((SplashAdAdapter) unit.adapter).config.prefKey;
        long last = PreferencesProvider.getPreferences().getLong(shownAt, 0L);
        PreferencesProvider.getPreferences().edit().putLong(shownAt, last - 61_000L).commit();
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().splashAd != null);
    }

    @Test
    public void aLoadedAppOpenAdReopensTheSplashWhenTheUserComesBack() {
        // A single ios| entry, so the SDK is asked for open-1 and the loaded unit is an app-open
        // ad.
        y7.b_2.c().values.put("CloudConfigMax", "{\"ADID_SPLASH\":\"ios|open-1\"}");
        AppLovinSdk.filledAdUnitIds.add("open-1");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        main.idleFor(Duration.ofSeconds(1));
        assertTrue(splash.get().splashAd.isReady());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

        // The splash is destroyed and home goes to the background; when home starts again while
        // the app-open ad is loaded, the splash is expected to reopen.
        splash.pause().stop().destroy();
        home.pause().stop();
        shadowOf(app).clearNextStartedActivities();
        home.start();
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), reopened.getComponent().getClassName());
    }

    @Test
    public void anAppOpenSplashAdIsShownOnHomeAndReleasedOnceClosed() {
        // none never fills, so the loaded unit is expected at index 1.
        y7.b_2.c().values.put("CloudConfigMax", "{\"ADID_SPLASH\":\"none,ios|open-1\"}");
        AppLovinSdk.filledAdUnitIds.add("open-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main.idleFor(Duration.ofSeconds(1));
        AdUnit unit = splash.splashAd;
        assertEquals(1, unit.index);
        assertTrue(unit.isReady());

        // Home built from the started intent shows the unit, releases it, leaves AdManager with no
        // cached ad and starts the cooldown.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        main.idle();
        assertTrue(unit.showing);
        assertTrue(unit.destroyed);
        assertNull(AdManager.getInstance().cachedAd);
        assertFalse(SplashAdAdapter.getInstance().isCooldownOver());
    }

    @Test
    public void aNativeAppOpenAdOpensItsOwnScreenAndClosingItEndsTheUnit() {
        // With ios|wds| before the id, the test expects the ad to show in AppOpenAdActivity with
        // the unit id as its native title.
        y7.b_2.c().values.put("CloudConfigMax", "{\"ADID_SPLASH\":\"ios|wds|native-open\"}");
        AppLovinSdk.filledAdUnitIds.add("native-open");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main.idleFor(Duration.ofSeconds(1));
        AdUnit unit = splash.splashAd;
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AppOpenAdActivity.class.getName(), shown.getComponent().getClassName());
        AppOpenAdActivity screen = Robolectric.buildActivity(AppOpenAdActivity.class, shown).setup().get();
        TextView title = screen.findViewById(R.id.admob_native_title);
        assertEquals("native-open", title.getText().toString());

        // Pressing back on that screen finishes it, destroys the unit and clears AdManager's
        // cached ad.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(unit.destroyed);
        assertNull(AdManager.getInstance().cachedAd);
    }
}
