/*
 * Process-wide singleton holding the application, a main handler, a config reader and two
 * analytics senders, plus helpers that post work. The application and handler fields must be set
 * before post, onAppResumed, cancel or postDelayed are used.
 */
package app.ads;

import android.app.Application;
import android.os.Handler;

import ads.mediation.SdkReadyGate;

import analytics.AnalyticsSender;

import app.banner.AppContextWrapper;
import app.ui2.ConfigReader;

import app.ads4.InterstitialAdapter;
import compat.DispatchTask;

import premium.FeatureFlags;

public final class AppGlobals {
    public static String sdkKey = "";
    public static final AppGlobals INSTANCE = new AppGlobals();
    public Application application;
    public final SdkReadyGate dispatcher = new SdkReadyGate();
    public Handler handler;
    public ConfigReader configReader;
    public AnalyticsSender primaryProvider;
    public AnalyticsSender secondaryProvider;

    /**
     * Reports whether the dispatcher has finished initializing.
     */
    public static boolean isReady() {
        return INSTANCE.dispatcher.initialized;
    }

    /**
     * True only when a primary analytics sender is set and the VIP flag is on; either one alone
     * gives false.
     */
    public static boolean hasActiveService() {
        if (INSTANCE.primaryProvider != null) {
            AppContextWrapper appContextWrapper = AppContextWrapper.instance;
            if (FeatureFlags.isVip()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the runnable to the dispatcher, which runs it once the SDK is ready.
     */
    public static void post(Runnable runnable) {
        AppGlobals appGlobals = INSTANCE;
        appGlobals.dispatcher.runWhenReady(appGlobals.application, runnable);
    }

    /**
     * Runs the interstitial reload again that was held back while the app was in the background.
     */
    public static void onAppResumed() {
        INSTANCE.handler.post(new DispatchTask(InterstitialAdapter.instance, 11));
    }

    /**
     * Removes only pending posts of this exact runnable instance from the handler.
     */
    public final void cancel(Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        this.handler.postDelayed(runnable, delayMillis);
    }
}
