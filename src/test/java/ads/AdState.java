package ads;

import android.app.Application;

import com.airbnb.lottie.LottieTask;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.banner.AdHub;
import ads.mediation.SdkReadyGate;
import app.ads.AdConfig;
import app.ads.AppGlobals;
import app.ads3.HomeAdSlot;
import app.ads4.InterstitialAdapter;
import app.ads4.SplashAdAdapter;
import app.banner.AppContextWrapper;
import app.prefs.PreferencesProvider;
import app.ui2.AppUtils;
import manager.AdManager;

/** The ad tests' fresh launch: the ad code keeps its state in statics that outlive a test's application. */
public final class AdState {
    private AdState() {
    }

    public static void freshLaunch(Application app) {
        if (AppContextWrapper.instance.application != app) {
            AppContextWrapper.instance = null;
            AppContextWrapper.init(app);
        }
        PreferencesProvider.getPreferences().edit().clear().commit();
        // The splash animation loads on the calling thread, so the looper alone decides when it ends.
        LottieTask.EXECUTOR = Runnable::run;
        SdkReadyGate gate = AppGlobals.INSTANCE.dispatcher;
        gate.initialized = false;
        gate.initRequested = false;
        gate.pending = null;
        SplashAdAdapter.instance = null;
        SplashAdAdapter.altInstance = null;
        InterstitialAdapter.instance = null;
        HomeAdSlot.instance = null;
        AdHub.instance = null;
        AdManager.instance = null;
        AdEventTracker.instance = null;
        AdDailyLimit.lifecycleListener.activityCount = 0;
        AppUtils.cloudConfig = null;
        AdConfig.INSTANCE.store = null;
        AppUtils.configFetchStarted = false;
        y7.b_2.c().values.clear();
        AppLovinSdk.filledAdUnitIds.clear();
        FirebaseAnalytics.loggedEvents.clear();
    }
}
