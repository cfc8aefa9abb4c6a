/*
 * Builds one process-wide context wrapper for the application and, on its first creation, sets up
 * the startup state that ad and analytics classes read as static fields: ad unit ids, two
 * analytics senders, an AdConfig and AppGlobals. init(Application) is the entry point, and later
 * calls return with no effect because instance is already set. The private init runs the startup
 * initializer, copies ids, fills globals, records the install time, and only then calls
 * config.start(). Resource lookups and base-context attachment go through MirrorApp.instance when
 * it exists.
 */
package app.banner;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.example.myapplication.MirrorApp;

import java.util.ArrayList;

import ads.banner.AdController;
import app.ads.AdConfig;
import app.ads.AdConfigOptions;
import app.ads3.AdUnitIds;
import app.ads3.HomeAdSlot;
import app.ads4.SplashAdAdapter;
import app.ads.AppGlobals;
import app.prefs.PreferencesProvider;
import app.report.FirebaseAnalyticsSender;
import app.startup.StartupInitializer;
import app.ui2.AppUtils;
import app.ui2.ConfigReader;
import ads.mediation.RewardedAdHolder;
import ads.AdDailyLimit;

public final class AppContextWrapper extends ContextWrapper {

    public final ArrayList pendingTasks = new ArrayList<>();
    public static AppContextWrapper instance;

    public Application application;
    public Handler mainHandler;

    public AppContextWrapper(Application base) {
        super(base);
    }

    public static void init(Application application) {
        // Only the first call builds the wrapper; later calls keep the existing instance and its
        // handler.
        if (instance == null) {
            instance = new AppContextWrapper(application);
            instance.application = application;
            instance.mainHandler = new Handler(Looper.getMainLooper());
            instance.init();
        }
    }

    private void init() {
        if (application != null) {
            try {
                StartupInitializer.initialize(application);
                // AppUtils.debug ends false when startup succeeds and true when StartupInitializer
                // throws, so the flag records whether startup failed.
                AppUtils.debug = false;
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.debug = true;
            }
        }

        // Each ad class receives its unit ids as static fields copied from AdUnitIds.
        AdController.adUnitConfig = AdUnitIds.bannerAdId;
        SplashAdAdapter.altIds = AdUnitIds.defaultAdId;
        SplashAdAdapter.primaryIds = AdUnitIds.splashAdId;
        RewardedAdHolder.defaultConfig = AdUnitIds.rewardedAdId;

        HomeAdSlot.defaultAdId = AdUnitIds.homeBannerAdId;

        // Two analytics senders, built with arguments 10 and 11, become the primary and secondary
        // providers in AppGlobals.
        FirebaseAnalyticsSender primary = new FirebaseAnalyticsSender(10);
        FirebaseAnalyticsSender secondary = new FirebaseAnalyticsSender(11);

        AdConfigOptions consent = new AdConfigOptions();
        // Consent options use a 4500 ms timeout and 60 for each of the cooldown, persistent
        // cooldown and cache duration fields.
        consent.timeoutMillis = 4500;
        consent.cooldownSeconds = 60;
        consent.persistentCooldownSeconds = 60;
        consent.cacheDuration = 60;

        AppGlobals globals = AppGlobals.INSTANCE;
        globals.handler = new Handler(Looper.getMainLooper());
        globals.primaryProvider = primary;
        globals.configReader = ConfigReader.instance;
        globals.secondaryProvider = secondary;
        globals.application = application;

        AppGlobals.sdkKey = "YOUR_SDK_KEY";
        // The lifecycle listener is registered on the application, so it receives callbacks for
        // every activity.
        application.registerActivityLifecycleCallbacks(AdDailyLimit.lifecycleListener);
        AdConfig config = new AdConfig(consent);
        // The config is published as AdConfig.INSTANCE before its install-time fields are filled
        // and before start() runs.
        AdConfig.INSTANCE = config;
        // Result unused; only loads the default preferences
        PreferenceManager.getDefaultSharedPreferences(application);

        // First launch: remember the install time
        config.installTime = PreferencesProvider.getPreferences().getLong("EYvWZKPp", -1L);
        // -1 is the default for a missing key, so only a launch with no stored time writes the
        // current time and sets isFirstLaunch. Later launches reuse the stored value.
        if (config.installTime == -1L) {
            config.installTime = System.currentTimeMillis();
            PreferencesProvider.getPreferences().edit().putLong("EYvWZKPp", config.installTime).apply();
            config.isFirstLaunch = true;
        }
        config.start();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Attachment is forwarded to MirrorApp.instance. When that is null nothing is attached,
        // because super is not called.
        if (MirrorApp.instance != null) {
            MirrorApp.instance.attachBaseContext(context);
        }
    }

    @Override
    public final Resources getResources() {
        // Resources come from MirrorApp.instance when it is set, so callers share that object's
        // resources. Otherwise the wrapped application's resources are returned.
        if (MirrorApp.instance != null) {
            return MirrorApp.instance.getResources();
        } else {
            return super.getResources();
        }
    }
}
