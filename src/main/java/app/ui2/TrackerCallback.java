/*
 * Uses two lifecycle callbacks as a two-step detector on the shared ActivityTracker.
 * onActivityStarted records the class when a listed activity starts. onActivityResumed then waits
 * for an unlisted activity to resume; when its package matches the tracker's, it clears the record
 * and posts the check. A resume in another package keeps the record for a later one.
 */
package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.mediation.DispatchRunnable;
import app.ads.AppGlobals;

/**
 * Watches for the user coming back from a mirroring or camera screen to a screen of the tracker's
 * package; the interstitial check (DispatchRunnable 15) then runs for that screen.
 */
public final class TrackerCallback implements Application.ActivityLifecycleCallbacks {
    public final ActivityTracker tracker;
    public final int kind;

    public TrackerCallback(ActivityTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
        // Creating the callback is what marks the tracker active.
        tracker.active = true;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (ActivityTracker.activityClasses.contains(activity.getClass())) {
            this.tracker.activityClass = activity.getClass();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityTracker tracker = this.tracker;
        // If nothing was recorded, or the resumed screen is itself a listed one (as when moving
        // between two listed screens), no check runs.
        if (tracker.activityClass == null || ActivityTracker.activityClasses.contains(activity.getClass())) {
            return;
        }
        if (ActivityTracker.getPackageName(activity.getClass().getName()).equals(tracker.packageName)) {
            // Clearing the record before posting makes the check run once per return.
            tracker.activityClass = null;
            // Posting defers the check to the handler's queue instead of running it inside the
            // resume callback.
            AppGlobals.INSTANCE.handler.post(new DispatchRunnable(15, tracker, activity));
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
