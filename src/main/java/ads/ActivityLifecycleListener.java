/*
 * Tracks when the app comes to the foreground or goes to the background, and reacts with ad work.
 * Start and stop calls move a shared counter. The first start after zero may relaunch
 * SplashActivity when an ad is loaded, and the last stop may post a delayed ad task when no ad is
 * loaded. Pause and resume toggle AdDailyLimit.enabled, and resume clears the interstitial
 * adapter's paused flag, calling AppGlobals.onAppResumed once per paused period.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.ads.AdConfig;

import app.ads.AppGlobals;

import app.ads4.InterstitialAdapter;

import app.ui.ActionRunnable;
import app.ui.AdActivityChecker;
import app.ui.AdLoadListener;

import app.utils.AppUtils;

import com.example.myapplication.SplashActivity;

import common.NetworkCheck;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started but not yet stopped; it reaches 1 on the first start from zero
     * and 0 on the last stop, which is how the two transitions are detected.
     */
    public int activityCount;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        AdDailyLimit.enabled = false;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        AdDailyLimit.enabled = true;
        // The shared adapter is created on first use so the paused check below never sees null.
        if (InterstitialAdapter.instance == null) {
            InterstitialAdapter.instance = new InterstitialAdapter();
        }
        InterstitialAdapter adapter = InterstitialAdapter.instance;
        // Only a paused adapter triggers the resume hook, and the flag is cleared before the hook
        // runs, so a later resume skips it.
        if (!adapter.paused) {
            return;
        }
        adapter.paused = false;
        AppGlobals.onAppResumed();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        int count = this.activityCount + 1;
        this.activityCount = count;
        if (count == 1) {
            AdActivityChecker checker = AdActivityChecker.INSTANCE;
            // Activities implementing AdLoadListener are skipped, and so are ad activities while
            // the config flag is true; the flag defaults to false when unset.
            if (!(activity instanceof AdLoadListener)) {
                if (AdConfig.INSTANCE.getBoolean("RMM6Mi7o", false) && AdActivityChecker.isAdActivity(activity)) {
                    return;
                }
                if (checker.hasLoadedAd() && AppUtils.shouldRefresh() && !AppUtils.isInitialized()) {
                    // The splash screen hands the loaded ad on to the home screen, which shows it.
                    Intent intent = new Intent(activity, SplashActivity.class);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        int count = this.activityCount - 1;
        this.activityCount = count;
        if (count == 0) {
            AdActivityChecker checker = AdActivityChecker.INSTANCE;
            if (!(activity instanceof AdLoadListener)) {
                if (AdConfig.INSTANCE.getBoolean("RMM6Mi7o", false) && AdActivityChecker.isAdActivity(activity)) {
                    return;
                }
                // A finishing activity or an already loaded ad skips the request; when online,
                // ActionRunnable(checker, 0) is posted on AppGlobals after a one-second delay.
                if (!activity.isFinishing() && !checker.hasLoadedAd()) {
                    activity.getApplicationContext();
                    if (!NetworkCheck.isOffline()) {
                        AppGlobals.INSTANCE.postDelayed(new ActionRunnable(checker, 0), 1000L);
                    }
                }
            }
        }
    }
}
