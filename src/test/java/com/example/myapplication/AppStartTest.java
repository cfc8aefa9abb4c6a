package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.LottieTask;
import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads4.AdUnit;
import app.ads4.SplashAdAdapter;
import app.banner.AppContextWrapper;
import app.ui2.AppUtils;
import app.prefs.PreferencesProvider;
import consent.ConsentState;
import screen.mirroring.screenmirroring.R;

/** The app starts from its manifest, the splash plays and hands over to the home screen once. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The ad code keeps its state in statics that outlive one test's application: start afresh. */
    @Before
    public void freshLaunch() {
        if (AppContextWrapper.instance.application != app) {
            AppContextWrapper.instance = null;
            AppContextWrapper.init(app);
        }
        SplashAdAdapter.instance = null;
        SplashAdAdapter.altInstance = null;
        forgetShownAd();
        // Lottie loads the splash animation on a worker thread; inline, its end falls on the looper clock.
        LottieTask.EXECUTOR = Runnable::run;
    }

    /** A shown splash ad leaves its cooldown in the app-wide preferences: remove it for later tests. */
    @After
    public void forgetShownAd() {
        PreferencesProvider.getPreferences().edit().remove(SplashAdAdapter.getInstance().config.prefKey).commit();
        AppLovinSdk.filledAdUnitIds.clear();
    }

    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void launcherPlaysSplashThenOpensHomeOnce() {
        assertTrue(app instanceof MirrorApp);
        // Start-up ran on the stand-ins without a failure, so analytics are live (not debug).
        assertFalse(AppUtils.debug);
        ConsentState.infoUpdated = false;
        SplashActivity splash = launch();
        // The system reports a 48 px navigation bar; the splash keeps it for the home screen.
        ViewCompat.dispatchApplyWindowInsets(splash.getWindow().getDecorView(), new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The start brought the consent information up to date, so the home screen asks for the form.
        assertTrue(ConsentState.infoUpdated);

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("showSplashAd", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(main.getWindow().getDecorView().isShown());
        View navigationSpace = main.findViewById(R.id.navigation_space);
        assertEquals(48, navigationSpace.getLayoutParams().height);
    }

    /** A splash ad that loads ends the wait early, and the home screen shows it. */
    @Test
    public void splashAdThatLoadsIsShownByHome() {
        AppLovinSdk.filledAdUnitIds.add("YOUR_SPLASH_AD_UNIT_ID");
        SplashActivity splash = launch();
        while (splash.splashAd == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AdUnit ad = splash.splashAd;
        // The ad loads well within the splash's 4.5 s wait, and the home screen opens 500 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ad.isReady());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(MainActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.showing);
        assertTrue(ad.destroyed);
        assertTrue(PreferencesProvider.getPreferences().getLong(SplashAdAdapter.getInstance().config.prefKey, 0) > 0);
    }
}
