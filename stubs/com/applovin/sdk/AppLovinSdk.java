// Stand-in for the AppLovin MAX SDK entry point (com.applovin.sdk.AppLovinSdk): initialisation calls back on the main thread, later, as the SDK does; no ad network is reached.
package com.applovin.sdk;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class AppLovinSdk {
    /**
     * Ad unit ids that have an ad to serve. Empty unless a test's own call adds one; every other load
     * reports a load failure, as with no fill.
     */
    public static final Set<String> filledAdUnitIds = new HashSet<>();

    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    /** True when a test has made an ad available for this unit id. */
    public static boolean hasFill(String adUnitId) {
        return adUnitId != null && filledAdUnitIds.contains(adUnitId);
    }

    /** Delivers an ad callback on the main thread, later, as the SDK does. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** The application context that the SDK's views are built with. */
    public static Context applicationContext() {
        return ActivityThread.currentApplication();
    }
}
