/*
 * Shows a splash animation while consent information is refreshed and a splash ad may load, then
 * opens MainActivity with the showSplashAd extra. The wait is driven by MSG_NAVIGATE messages on a
 * main-looper DelayHandler. scheduleNavigation posts the first message, and an already ready ad or
 * onSplashAdLoaded reposts it at 500 ms. navigateToMain makes the switch once. onPause (when
 * finishing) and onDestroy drop pending messages and the ad's waitingScreen link to this screen.
 */
package com.example.myapplication;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import app.ads4.AdShowListener;
import app.ads4.AdUnit;
import app.ads4.SplashAdAdapter;
import app.ads.tracking.AdCallbackHandler;
import app.dispatch.TaskDispatcher;
import app.ui.AdLoadListener;
import app.ui2.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import common.DelayHandler;

import app.ads.AdConfig;

import app.banner.AnimationUpdateListener;
import app.banner.AppContextWrapper;
import app.banner.BaseActivity;

import display.WindowUtils;

import androidx.core.view.ViewCompat;

import screen.mirroring.screenmirroring.R;

public class SplashActivity extends BaseActivity implements AdLoadListener, AdShowListener {

    /** What of the handler message that opens the home screen. */
    public static final int MSG_NAVIGATE = 0;

    /**
     * Runs on the main looper, so queued navigation runs on the UI thread; its messages must be
     * removed before the screen goes away.
     */
    public final DelayHandler handler = new DelayHandler(this, Looper.getMainLooper());

    public LottieAnimationView splashAnimation;
    public AdUnit splashAd;

    /**
     * Picks how long to wait before leaving. When the ad cooldown is over, it waits up to
     * AdConfig.timing.timeoutMillis for an ad, cut to 500 ms if the ad it obtains is already
     * ready. When the cooldown is not over, it leaves after 500 ms without asking for an ad.
     * Without AppContextWrapper.instance no ad is requested and the home screen opens at once.
     */
    public final void scheduleNavigation() {
        boolean ready = SplashAdAdapter.getInstance().isCooldownOver();
        if (ready) {
            handler.sendEmptyMessageDelayed(MSG_NAVIGATE, AdConfig.timing.timeoutMillis);
            if (AppContextWrapper.instance != null) {
                splashAd = SplashAdAdapter.getInstance().obtainAd(this);
            } else {
                navigateToMain();
            }
            // An ad that is already loaded shortens the wait
            if (splashAd != null && splashAd.isReady()) {
                handler.removeMessages(MSG_NAVIGATE);
                handler.sendEmptyMessageDelayed(MSG_NAVIGATE, 500L);
            }
        } else {
            handler.sendEmptyMessageDelayed(MSG_NAVIGATE, 500L);
        }
    }

    /**
     * The splash ad finished loading while this screen waits: the home screen opens after 500 ms,
     * as when an ad is already ready in scheduleNavigation.
     */
    public final void onSplashAdLoaded() {
        handler.removeMessages(MSG_NAVIGATE);
        handler.sendEmptyMessageDelayed(MSG_NAVIGATE, 500L);
    }

    public final void navigateToMain() {
        // Guards against a second launch when another path asks to navigate after the first has
        // already called finish.
        if (isFinishing()) return;
        // Zero resources turn off the transition animation between the two screens.
        overridePendingTransition(0, 0);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showSplashAd", true);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_splash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window w = getWindow();
        w.getDecorView().setSystemUiVisibility(w.getDecorView().getSystemUiVisibility()
                               | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                               | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                               | View.SYSTEM_UI_FLAG_IMMERSIVE);
        w.setStatusBarColor(Color.TRANSPARENT);
        WindowUtils.applyStatusBarStyle(this);


        // A failure anywhere in the animation setup, including a missing view, still schedules
        // navigation, so the user is not left on this screen.
        try {
            splashAnimation = (LottieAnimationView) findViewById(R.id.icon);
            splashAnimation.setAnimation(R.raw.data_2);
            splashAnimation.playAnimation();
            splashAnimation.addAnimatorUpdateListener(new AnimationUpdateListener(this, 1));
        } catch (Throwable t) {
            t.printStackTrace();
            scheduleNavigation();
        }

        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new TaskDispatcher(this, 22));
        // Consent information is brought up to date at start; the home screen then shows the
        // consent form when one is required.
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this,
                new ConsentRequestParameters.Builder().build(), new TaskDispatcher(this, 22), new AdCallbackHandler(0));

        AppUtils.logEvent("PV", "Splash");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (splashAnimation != null) {
            // Removes this screen's update listener; Lottie keeps its own progress listener.
            splashAnimation.removeAllUpdateListeners();
        }
        if (splashAd != null) {
            // Only a link that points at this screen is cleared, so a registration made by another
            // screen stays intact.
            if (splashAd.waitingScreen == this) {
                splashAd.waitingScreen = null;
            }
            splashAd = null;
        }
        // Pending messages are dropped so nothing runs against a destroyed activity.
        handler.removeMessages(MSG_NAVIGATE);
        handler.removeMessages(5);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // When finishing, the same cleanup as onDestroy runs early, so a queued message cannot
        // open the home screen again after leaving.
        if (isFinishing()) {
            if (splashAd != null) {
                if (splashAd.waitingScreen == this) {
                    splashAd.waitingScreen = null;
                }
                splashAd = null;
            }
            handler.removeMessages(MSG_NAVIGATE);
            handler.removeMessages(5);
        }
    }

}
