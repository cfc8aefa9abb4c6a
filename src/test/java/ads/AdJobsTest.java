/*
 * Drives the app's real screens under Robolectric and checks ad loading, showing, click capping
 * and analytics end to end. Each test seeds fill and remote settings through static hooks: the
 * filled unit-id set, the CloudConfigMax JSON and the ad_analytics switches. It then builds
 * activities and advances the shared main-looper clock, so queued loads and delayed hand-offs run
 * in a fixed order. freshLaunch runs before and after every test and resets all static ad state
 * through AdState, so the order of the tests does not matter. Assertions read back views, ad-unit
 * fields and the events recorded by FirebaseAnalytics.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.example.myapplication.MainActivity;
import com.example.myapplication.SplashActivity;
import com.example.myapplication.TutorialActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AppGlobals;
import app.dispatch2.MultiHandler;
import app.ui.AppOpenSlot;
import app.prefs.PreferencesProvider;
import premium.FeatureFlags;
import screen.mirroring.screenmirroring.R;

/** The ads, through the AppLovin stand-in, as the app's own screens load and show them. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private Application app;
    /**
     * Tests move this clock themselves with idle or idleFor; delayed work such as the splash
     * hand-off runs only once the clock passes its due time.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /** The ad code keeps its state in statics: each test starts from a fresh launch and leaves one. */
    @Before
    @After
    public void freshLaunch() {
        // Fetched anew for each test; AdState compares it with the application held by
        // AppContextWrapper and rebinds that wrapper when they differ.
        app = RuntimeEnvironment.getApplication();
        AdState.freshLaunch(app);
    }

    /**
     * Puts remote config JSON under the CloudConfigMax key; every test here calls it before
     * building an activity, so the screens' first loads see the ids and limits it sets.
     */
    private static void cloud(String json) {
        y7.b_2.c().values.put("CloudConfigMax", json);
    }

    /**
     * Collects, in logging order, the value under key from each recorded event called name that
     * carries key; events without key are skipped, so the list is one parameter's history.
     */
    private static List<String> events(String name, String key) {
        List<String> out = new ArrayList<>();
        for (Pair<String, Bundle> e : FirebaseAnalytics.loggedEvents) {
            if (e.first.equals(name) && e.second.containsKey(key)) {
                // Concatenating with an empty string turns any Bundle value, numbers included,
                // into its text, and a null value into "null".
                out.add(e.second.get(key) + "");
            }
        }
        return out;
    }

    @Test
    public void j25_loadsWaitForTheSdkThenRunOnce() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_SPLASH_AD_UNIT_ID");
        // A one-element array lets the lambdas change the count, since captured locals must be
        // effectively final.
        int[] runs = {0};
        AppGlobals.post(() -> runs[0]++);
        // Nothing runs before the SDK reports ready; the splash's own load waits in the same queue.
        assertEquals(0, runs[0]);
        // Only after the splash is built and the clock has run for two seconds is the SDK expected
        // to be ready and the queued task run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main.idleFor(Duration.ofSeconds(2));

        assertTrue(AppGlobals.isReady());
        assertEquals(1, runs[0]);
        assertTrue(splash.splashAd.isReady());
        // The waiting queue is drained once the SDK reports ready, so nothing is left behind it.
        assertTrue(AppGlobals.INSTANCE.dispatcher.pending.isEmpty());
        // Once the SDK is ready, post runs the task at once on the calling thread: the count
        // reaches 2 without the looper being idled.
        AppGlobals.post(() -> runs[0]++);
        assertEquals(2, runs[0]);
    }

    @Test
    public void j26_splashTriesItsIdsInTurnAndOpensHomeOnceOneLoads() {
        // Splash ids are a comma-separated list tried left to right; only second fills, so first
        // fails and the unit moves on to second.
        cloud("{\"ADID_SPLASH\":\"first,second\"}");
        AppLovinSdk.filledAdUnitIds.add("second");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms covers both attempts and the delayed start of home, which the splash launches
        // with showSplashAd set so that home shows the loaded ad.
        main.idleFor(Duration.ofMillis(1900));

        assertEquals("second", splash.splashAd.currentId);
        assertTrue(splash.splashAd.isReady());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("showSplashAd", false));
    }

    @Test
    public void j27_homeCardLoadsTheMrecIntoTheAdContainer() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_HOME_BANNER_AD_UNIT_ID");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.idle();

        // The home container holds a card view, and the MaxAdView is the card's first child, two
        // levels down.
        ViewGroup container = home.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        View ad = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertTrue(ad instanceof MaxAdView);
        assertEquals("YOUR_HOME_BANNER_AD_UNIT_ID", ((MaxAdView) ad).getAdUnitId());
    }

    @Test
    public void j28_bottomBannerShowsOnTheTutorial() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_BANNER_AD_UNIT_ID");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        main.idle();

        // Unlike the home card, the bottom banner sits directly in the container.
        ViewGroup container = tutorial.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals("YOUR_BANNER_AD_UNIT_ID", ((MaxAdView) container.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void j29_theClickThatReachesTheDailyCapTakesTheBannerDown() {
        // With PpkKSwXK set to 1 in the cloud JSON, the test expects a single click to reach the
        // daily limit.
        cloud("{\"PpkKSwXK\":1}");
        AppLovinSdk.filledAdUnitIds.add("YOUR_BANNER_AD_UNIT_ID");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        main.idle();
        ViewGroup container = tutorial.findViewById(R.id.ad_container);

        ((MaxAdView) container.getChildAt(0)).click();
        // The banner leaves its container inside the click call itself; the looper is not idled
        // between the click and this check.
        assertEquals(0, container.getChildCount());
        assertTrue(AdDailyLimit.isDailyLimitReached());
    }

    @Test
    public void j30_funnelEventsFollowTheirSwitchesAndRevenueIsReported() {
        // The ad_analytics JSON turns funnel events on by name; here request, loaded and failed
        // are on.
        y7.b_2.c().values.put("ad_analytics", "{\"request\":1,\"loaded\":1,\"failed\":1}");
        // Two banner ids: the first has no fill, so the funnel expects its request and failed:204,
        // then the second id's request and loaded.
        cloud("{\"ADID_Banner\":\"empty-1234567,full-7654321\"}");
        AppLovinSdk.filledAdUnitIds.add("full-7654321");
        Robolectric.buildActivity(TutorialActivity.class).setup();
        main.idle();

        List<String> funnel = events("ad_android", "ad_event");
        assertEquals(List.of("request", "failed:204", "request", "loaded"), funnel);
        // The expected label is the config key, @, and the last five characters of the id:
        // full-7654321 gives ADID_Banner@54321.
        assertEquals(List.of("ADID_Banner@54321"), events("ad_android", "loaded"));
        // ad_impression carries the filled unit id and is expected even though no impression
        // switch is set in ad_analytics here.
        assertEquals(List.of("full-7654321"), events("ad_impression", "adUnitId"));
    }

    @Test
    public void j30_appOpenAdsReportTheirFunnelAndClicksCount() {
        y7.b_2.c().values.put("ad_analytics", "{\"request\":1,\"loaded\":1,\"failed\":1,\"impression\":1}");
        // The SDK is asked for open-1 without the ios| prefix, yet labels take the last five
        // characters of the whole entry, so ios|open-1 gives pen-1.
        cloud("{\"ADID_SPLASH\":\"ios|open-0,ios|open-1\",\"PpkKSwXK\":1}");
        AppLovinSdk.filledAdUnitIds.add("open-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main.idleFor(Duration.ofSeconds(1));
        // Unwraps the loaded unit's app-open slot and its handler chain down to the listener the
        // SDK calls, so the test can fire a click directly.
        AppOpenSlot slot = (AppOpenSlot) splash.splashAd.appOpenHolder.primary;
        callbacks.Listener shown = (callbacks.Listener) ((MultiHandler) slot.ad.primary).primary;
        // Home is built from the splash's started intent, which asks it to show the loaded ad and
        // so yields the impression event.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        main.idle();

        // The home banner's own requests come between; the app-open ids' events, in order:
        List<String> funnel = new ArrayList<>();
        for (Pair<String, Bundle> e : FirebaseAnalytics.loggedEvents) {
            String event = e.second.getString("ad_event");
            // Each ad_android bundle keeps its label under a key equal to the event text itself,
            // failed:204 included, so this reads the label whatever the event was.
            if (event != null && e.second.getString(event).startsWith("ADID_SPLASH@")) {
                funnel.add(event + " " + e.second.getString(event));
            }
        }
        assertEquals(List.of("request ADID_SPLASH@pen-0", "failed:204 ADID_SPLASH@pen-0", "request ADID_SPLASH@pen-1",
                "loaded ADID_SPLASH@pen-1", "impression ADID_SPLASH@pen-1"), funnel);
        // A click sent through the SDK listener counts against the cap of 1, just as a banner
        // click does.
        shown.onAdClicked(null);
        assertEquals(List.of("ADID_SPLASH@pen-1"), events("ad_android", "click"));
        assertTrue(AdDailyLimit.isDailyLimitReached());
    }

    @Test
    public void j31_vipSeesNoAds() {
        PreferencesProvider.getPreferences().edit().putBoolean(FeatureFlags.KEY_VIP, true).commit();
        AppLovinSdk.filledAdUnitIds.add("YOUR_SPLASH_AD_UNIT_ID");
        AppLovinSdk.filledAdUnitIds.add("YOUR_HOME_BANNER_AD_UNIT_ID");
        AppLovinSdk.filledAdUnitIds.add("YOUR_BANNER_AD_UNIT_ID");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main.idleFor(Duration.ofSeconds(2));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        main.idle();

        // With VIP set, the splash never creates an ad unit, yet it still opens the home screen.
        assertNull(splash.splashAd);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ad_container)).getChildCount());
        // The tutorial hides its container altogether, while home only leaves its container empty.
        assertEquals(View.GONE, tutorial.findViewById(R.id.ad_container).getVisibility());
        // No screen asked the SDK to initialise.
        assertFalse(AppGlobals.INSTANCE.dispatcher.initRequested);
    }
}
