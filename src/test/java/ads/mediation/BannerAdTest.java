/*
 * Exercises the banner-side ad rules through real activities. These rules cover the home card in
 * plain or native form, the bottom banner shared between screens, the native fallback for android|
 * ids, the daily click cap, the analytics funnel and revenue totals. Tests seed fill and remote
 * settings through static hooks, build screens, then idle the shared main looper so that loads
 * finish before the views are inspected. freshLaunch runs before and after each test, so static
 * slots, preferences and recorded events do not carry over between tests. Two tests drive
 * NativeAdHolder and AdCallbackHandler directly instead of through a screen.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.example.myapplication.MainActivity;
import com.example.myapplication.SupportedDevicesActivity;
import com.example.myapplication.TutorialActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.AdState;
import ads.banner.AdHub;
import app.ads.tracking.AdCallbackHandler;
import app.ads3.HomeAdSlot;
import app.prefs.PreferencesProvider;
import premium.FeatureFlags;
import screen.mirroring.screenmirroring.R;

/** The rules of the home card, the bottom banner and its native fallback, the click cap and analytics. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private Application app;
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /** The ad code keeps its state in statics: each test starts from a fresh launch and leaves one. */
    @Before
    @After
    public void freshLaunch() {
        app = RuntimeEnvironment.getApplication();
        AdState.freshLaunch(app);
    }

    private static void cloud(String json) {
        y7.b_2.c().values.put("CloudConfigMax", json);
    }

    /**
     * Lists the ad_event value of every ad_android event in logging order; an event without that
     * key adds null.
     */
    private static List<String> funnel() {
        List<String> out = new ArrayList<>();
        for (Pair<String, Bundle> e : FirebaseAnalytics.loggedEvents) {
            if (e.first.equals("ad_android")) {
                out.add(e.second.getString("ad_event"));
            }
        }
        return out;
    }

    private ViewGroup adContainer(ActivityController<?> screen) {
        return screen.get().findViewById(R.id.ad_container);
    }

    @Test
    public void aNativeHomeCardIsRenderedIntoTheCard() {
        // A home id that fills as a native ad makes the card hold a MaxNativeAdView whose title is
        // expected to read the unit id.
        cloud("{\"ADID_HomeBanner\":\"home-native\"}");
        AppLovinSdk.filledAdUnitIds.add("home-native");
        ViewGroup container = adContainer(Robolectric.buildActivity(MainActivity.class).setup());
        main.idle();

        ViewGroup card = (ViewGroup) container.getChildAt(0);
        MaxNativeAdView ad = (MaxNativeAdView) card.getChildAt(0);
        assertEquals("home-native", ((TextView) ad.findViewById(R.id.admob_native_title)).getText().toString());
    }

    @Test
    public void aHomeCardOlderThanThirtyMinutesIsNotShownAgain() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_HOME_BANNER_AD_UNIT_ID");
        Robolectric.buildActivity(MainActivity.class).setup();
        main.idle();
        // Keeps the card view the first home screen loaded, then removes all fill, so a later
        // screen can only reuse that card.
        View card = HomeAdSlot.instance.secondary.view;
        AppLovinSdk.filledAdUnitIds.clear();

        ViewGroup container = adContainer(Robolectric.buildActivity(MainActivity.class).setup());
        main.idle();
        // The second home screen places the very same view instead of a newly loaded one.
        assertSame(card, container.getChildAt(0));

        // Moves the stored load time back 31 × 60 × 1000 = 1,860,000 ms; past thirty minutes the
        // cached card is not placed, and with no fill the container stays empty.
        HomeAdSlot.instance.secondary.loadTime -= 31 * 60 * 1000L;
        container = adContainer(Robolectric.buildActivity(MainActivity.class).setup());
        main.idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void becomingVipOnHomeTakesTheCardAway() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_HOME_BANNER_AD_UNIT_ID");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        main.idle();
        assertEquals(1, adContainer(home).getChildCount());

        // VIP is checked again on resume: pausing and resuming the same screen is enough to remove
        // the card and clear bannerAd.
        PreferencesProvider.getPreferences().edit().putBoolean(FeatureFlags.KEY_VIP, true).commit();
        home.pause().resume();
        main.idle();
        assertEquals(0, adContainer(home).getChildCount());
        assertNull(home.get().bannerAd);
    }

    @Test
    public void androidIdsFallBackToANativeBannerThatRefreshesWhenShownAgain() {
        // The id plain never fills; the android| prefix on the second entry makes the banner fall
        // back to a native ad requested as nb.
        cloud("{\"ADID_Banner\":\"plain,android|nb\"}");
        AppLovinSdk.filledAdUnitIds.add("nb");
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class).setup();
        main.idle();
        View shown = adContainer(tutorial).getChildAt(0);
        // The window-visibility flips below go to this native frame; while the screen is paused
        // they leave the ad in place, and once it is resumed they reload it.
        View frame = shown.findViewById(R.id.native_banner_ad);
        assertEquals("nb", ((TextView) shown.findViewById(R.id.admob_native_title)).getText().toString());

        // In the background the banner keeps its ad; shown again in the foreground it reloads.
        tutorial.pause();
        frame.dispatchWindowVisibilityChanged(View.GONE);
        frame.dispatchWindowVisibilityChanged(View.VISIBLE);
        main.idle();
        assertSame(shown, adContainer(tutorial).getChildAt(0));
        tutorial.resume();
        frame.dispatchWindowVisibilityChanged(View.GONE);
        frame.dispatchWindowVisibilityChanged(View.VISIBLE);
        main.idle();
        // A reload swaps in a new view but keeps exactly one child in the container.
        assertNotSame(shown, adContainer(tutorial).getChildAt(0));
        assertEquals(1, adContainer(tutorial).getChildCount());
    }

    @Test
    public void aNativeLoaderAskedAgainDropsItsEarlierRequest() {
        AppLovinSdk.filledAdUnitIds.add("nb");
        NativeAdHolder loader = new NativeAdHolder(new AdUnitConfig("", new String[]{"nb"}), false, R.layout.layout_native_banner_admob);
        List<View> loaded = new ArrayList<>();
        loader.delegate = new NativeAdCallback() {
            public void onAdLoaded(View view) { loaded.add(view); }
            public void onAdLoadFailed(int errorCode) { }
            public void onAdClicked() { }
        };
        // Two loadAd calls go out before the looper runs, and they are expected to yield a single
        // delivery.
        loader.loadAd();
        loader.loadAd();
        main.idle();
        // The view handed to the delegate is the one the holder keeps in adView.
        assertEquals(1, loaded.size());
        assertSame(loaded.get(0), loader.adView);
    }

    @Test
    public void theBannerMovesToTheNextScreenAndIsDroppedWhenNoIdFills() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_BANNER_AD_UNIT_ID");
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class).setup();
        main.idle();
        View banner = adContainer(tutorial).getChildAt(0);
        ActivityController<SupportedDevicesActivity> devices = Robolectric.buildActivity(SupportedDevicesActivity.class).setup();
        main.idle();
        // Opening the next screen moves the same banner view into its container and empties the
        // previous screen's container.
        assertSame(banner, adContainer(devices).getChildAt(0));
        assertEquals(0, adContainer(tutorial).getChildCount());

        // With the hub dropped and no fill, the next screen starts a fresh load that fails for
        // every id and leaves no current slot.
        AdHub.instance = null;
        AppLovinSdk.filledAdUnitIds.clear();
        ActivityController<TutorialActivity> next = Robolectric.buildActivity(TutorialActivity.class).setup();
        main.idle();
        assertEquals(0, adContainer(next).getChildCount());
        assertNull(AdHub.getInstance().currentSlot);
    }

    @Test
    public void aCappedSlotFailsAtOnceAndShowsNothing() {
        // request is switched on, so the absence of a request event below shows that the capped
        // slot fails without asking the SDK.
        y7.b_2.c().values.put("ad_analytics", "{\"request\":1,\"failed\":1}");
        cloud("{\"PpkKSwXK\":1}");
        AppLovinSdk.filledAdUnitIds.add("YOUR_BANNER_AD_UNIT_ID");
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class).setup();
        main.idle();
        ((MaxAdView) adContainer(tutorial).getChildAt(0)).click();
        // Clearing the log keeps only the events from the next screen.
        FirebaseAnalytics.loggedEvents.clear();

        ActivityController<SupportedDevicesActivity> devices = Robolectric.buildActivity(SupportedDevicesActivity.class).setup();
        main.idle();
        assertEquals(List.of("failed:3412"), funnel());
        assertEquals(0, adContainer(devices).getChildCount());
    }

    @Test
    public void aNewDayCountsItsClicksFromZero() {
        // PpkKSwXK is 2 here, so two clicks within one day are expected to reach the cap.
        cloud("{\"PpkKSwXK\":2}");
        AppLovinSdk.filledAdUnitIds.add("YOUR_BANNER_AD_UNIT_ID");
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class).setup();
        main.idle();
        MaxAdView banner = (MaxAdView) adContainer(tutorial).getChildAt(0);
        banner.click();
        // The app stays open overnight: yesterday's click no longer counts, today's two reach the cap.
        PreferencesProvider.getPreferences().edit().putLong("kys0jTeL", System.currentTimeMillis() - 86_400_000L).commit();
        // After the stored time moves back 86,400,000 ms (24 hours), this click counts as the
        // day's first: 1 is below 2, so the banner stays.
        banner.click();
        assertEquals(1, adContainer(tutorial).getChildCount());
        // The new day's second click reaches 2 and removes the banner within the click call.
        banner.click();
        assertEquals(0, adContainer(tutorial).getChildCount());
    }

    @Test
    public void byDefaultOnlyClicksAreCounted() {
        // No ad_analytics JSON is set, so the funnel expects no request or loaded events, only the
        // click.
        AppLovinSdk.filledAdUnitIds.add("YOUR_BANNER_AD_UNIT_ID");
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class).setup();
        main.idle();
        ((MaxAdView) adContainer(tutorial).getChildAt(0)).click();

        assertEquals(List.of("click"), funnel());
    }

    @Test
    public void revenueAddsUpAndIsReportedOncePastOneCent() {
        AdCallbackHandler revenue = new AdCallbackHandler(17);
        // Revenues 0.004, 0.007 and 0.004: the first stays below one cent; adding 0.007 gives
        // 0.011, which passes it and is logged once; the last 0.004 starts a new running total.
        for (double value : new double[]{0.004, 0.007, 0.004}) {
            MaxAd ad = new MaxAd("unit", MaxAdFormat.BANNER);
            ad.revenue = value;
            revenue.onAdRevenuePaid(ad);
        }

        List<Double> totals = new ArrayList<>();
        for (Pair<String, Bundle> e : FirebaseAnalytics.loggedEvents) {
            if (e.first.equals("Total_Ads_Revenue_001")) {
                totals.add(e.second.getDouble("value"));
            }
        }
        assertEquals(1, totals.size());
        assertEquals(0.011, totals.get(0), 1e-6);
        // The unreported remainder is kept as a float in preferences under gdiNT7C4, hence the
        // float tolerance.
        assertEquals(0.004f, PreferencesProvider.getPreferences().getFloat("gdiNT7C4", 0f), 1e-6f);
    }
}
