/*
 * Drives one ad load through a queue of ad unit ids and then shows the result. scheduleLoad arms a
 * timeout and calls loadNext, which polls the ids in order. An id starting with "ios|" becomes an
 * app-open load tied to an AppOpenSlot, and any other id becomes a MaxInterstitialAd request; a
 * daily limit or an exception moves on to the next id. An empty queue, the timeout or being
 * offline ends in onFailed, which notifies the adapter and destroys the unit. show plays whichever
 * kind is ready and then blocks later shows of the same unit.
 */
package app.ads4;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import app.ads.AppGlobals;
import app.dispatch2.MultiHandler;
import app.ui.ActionRunnable;
import app.ui.AppOpenAdHolder;
import app.ui.AppOpenSlot;
import app.ui.LoadAdTask;

import ads.AdDailyLimit;
import ads.AdEventTracker;
import ads.mediation.DispatchRunnable;
import common.NetworkCheck;
import compat.AdUnitCallback;
import compat.DispatchTask;
import app.ads.AdConfig;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.myapplication.SplashActivity;
import com.google.android.gms.ads.open.AppOpenAdActivity;

import java.util.ArrayDeque;

public final class AdUnit {

    public final AdAdapter adapter;
    public final String placement;
    public final boolean autoLoad;
    public final ArrayDeque queue;
    /**
     * Counts the ids taken from the queue. It starts at -1 so the first loadNext makes it 0.
     */
    public int index = -1;
    /**
     * Id polled last by loadNext, or null once the queue ran dry; it is passed to the event
     * tracker.
     */
    public String currentId;
    /**
     * Any non-null value counts as loaded: isReady and show check nothing else for the
     * interstitial path.
     */
    public callbacks.Listener interstitial;
    /**
     * Screen waiting for this ad. onFailed casts it to SplashActivity and sends it on to the main
     * screen.
     */
    public AdShowListener waitingScreen;
    public AdUnitListener listener;
    /**
     * For app-open ids, primary holds the AppOpenSlot and secondary the AdUnitCallback;
     * clearAppOpen undoes both links.
     */
    public MultiHandler appOpenHolder;
    /**
     * Kind-1 AdTask, created on the first scheduleLoad and cancelled in onFailed.
     */
    public AdTask timeoutTask;
    /**
     * Load timestamp in ms. A value of 0 makes isExpired false and lets the timeout task fail the
     * unit.
     */
    public long loadTime;
    /**
     * Set by destroy and never cleared here. It stops interstitial loads and the timeout task.
     */
    public boolean destroyed;
    /**
     * Set once show gets past its checks; later show calls then return false.
     */
    public boolean showing;

    public AdUnit(AdAdapter adapter, ArrayDeque queue, String placement, boolean autoLoad) {
        this.placement = placement;
        this.adapter = adapter;
        this.queue = queue;
        adapter.getName();
        this.autoLoad = autoLoad;
    }

    /**
     * Marks the unit dead and drops the waiting screen, the interstitial and the app-open links.
     * currentAd is cleared only while it still points here, so a newer unit stays attached.
     */
    public final void destroy() {
        destroyed = true;
        waitingScreen = null;

        if (interstitial != null) {
            interstitial = null;
        }

        clearAppOpen();

        if (adapter.currentAd == this) {
            adapter.currentAd = null;
        }
    }

    /**
     * Breaks the holder and slot links both ways so neither keeps the other or this unit
     * reachable. Does nothing when no holder is set.
     */
    public final void clearAppOpen() {
        MultiHandler holder = appOpenHolder;

        if (holder != null) {
            AppOpenSlot slot = (AppOpenSlot) holder.primary;

            if (slot != null) {
                slot.owner = null;
                slot.ad = null;
            }

            holder.primary = null;
            holder.secondary = null;
            appOpenHolder = null;
        }
    }

    /**
     * Expiry is 30 minutes, or 1,800,000 ms. A unit loaded at time T counts as expired from T +
     * 1,800,001 ms. A loadTime of 0 never expires.
     */
    public final boolean isExpired() {
        return loadTime > 0 && (System.currentTimeMillis() - loadTime > 30 * 60 * 1000);
    }

    /**
     * Ready when an interstitial is held. Failing that, ready only when an app-open slot exists
     * and reports itself loaded.
     */
    public final boolean isReady() {
        if (interstitial == null) {
            MultiHandler holder = appOpenHolder;

            if (holder != null) {
                AppOpenSlot slot = (AppOpenSlot) holder.primary;

                return slot != null && slot.isLoaded();
            }

            return false;
        }

        return true;
    }

    /**
     * Returns early while a service is active. In the offline branch only a failure is
     * posted, after 1 s. Otherwise a 120 s timeout is posted before the first id is tried. That
     * timeout task is created once and reused.
     */
    public final void scheduleLoad() {
        if (AppGlobals.hasActiveService()) {
            return;
        }

        if (NetworkCheck.isOffline()) {
            AppGlobals.INSTANCE.postDelayed(new AdTask(this, 0), 1000);
        } else {
            if (timeoutTask == null) {
                timeoutTask = new AdTask(this, 1);
            }

            AppGlobals.INSTANCE.postDelayed(timeoutTask, 120000);

            // Runs after the timeout is armed, so a load that stalls is still ended after 120 s.
            loadNext();
        }
    }

    /**
     * Starts an AppLovin MAX interstitial load for one id. A reached daily limit or a thrown
     * exception moves straight on to the next id.
     */
    public final void loadInterstitial(String id) {
        if (AdDailyLimit.isDailyLimitReached()) {
            // The failure is logged against currentId, the id loadNext polled last.
            AdEventTracker.getInstance().trackFailure(3412, placement, currentId);
            loadNext();
            return;
        }

        final AppGlobals app = AppGlobals.INSTANCE;
        final Application context = app.application;

        // Drops any earlier interstitial before the request, so isReady is false for this path
        // while the load runs.
        if (interstitial != null) {
            interstitial = null;
        }

        // Without an application context, or after destroy, it returns without trying another id,
        // leaving any pending timeout to end the load.
        if (context == null || destroyed) {
            return;
        }

        try {
            final presenters.Presenter listener = new presenters.Presenter(this);
            final MaxInterstitialAd ad = new MaxInterstitialAd(id);

            ad.setListener(new callbacks.Listener(19, listener, ad));
            ad.loadAd();

            // The request is tracked only after loadAd returns without throwing.
            AdEventTracker.getInstance().trackRequest(placement, currentId);
        } catch (Exception e) {
            e.printStackTrace();
            loadNext();
        }
    }

    /**
     * Takes the next id and starts the matching load. An empty queue ends in onFailed, and an
     * empty id is skipped by a recursive call.
     */
    public final void loadNext() {
        index++;

        final String key = (String) queue.poll();

        currentId = key;

        // poll returns null on an empty queue, which is the normal end of the id list.
        if (key == null) {
            onFailed();
            return;
        }

        if (TextUtils.isEmpty(key)) {
            loadNext();
            return;
        }

        // Ids carrying this prefix are loaded as app-open ads
        if (key.startsWith("ios|")) {
            // Strips the four-character prefix; for example, "ios|abc" yields the id "abc".
            final String adUnitId = key.substring(4);
            // A fresh holder and an empty slot are built for each app-open id.
            final MultiHandler newHolder = new MultiHandler(21, false);
            final AppOpenSlot newSlot = new AppOpenSlot();

            newSlot.ad = null;
            newSlot.loadTime = 0L;

            newHolder.primary = newSlot;

            final MultiHandler oldHolder = appOpenHolder;

            // Any earlier app-open holder is unlinked before the new one is wired up.
            if (oldHolder != null && oldHolder != newHolder) {
                clearAppOpen();
            }

            final AdUnitCallback callback = new AdUnitCallback(this);
            final AppOpenSlot slot = (AppOpenSlot) newHolder.primary;

            if (slot != null) {
                // The holder's secondary carries this unit's callback, and the slot points back to
                // the holder as its owner.
                newHolder.secondary = callback;
                slot.owner = newHolder;

                final AppGlobals appGlobals = AppGlobals.INSTANCE;
                final Application ctx = appGlobals.application;

                // When offline, the owner's action 1 is posted after 1 s and no request is sent.
                if (NetworkCheck.isOffline()) {
                    final MultiHandler owner = slot.owner;
                    appGlobals.postDelayed(new ActionRunnable(owner, 1), 1000);
                    return;
                }

                // The key "ios|" on its own leaves an empty id, which fires the owner's action at
                // once.
                if (TextUtils.isEmpty(adUnitId)) {
                    final MultiHandler owner = slot.owner;

                    if (owner != null) {
                        owner.onAction();
                    }

                    return;
                }

                final presenters.Presenter listener = new presenters.Presenter(slot);

                // At the daily limit the failure is tracked and the listener is notified
                // through a DispatchTask after 1 s.
                if (AdDailyLimit.isDailyLimitReached()) {
                    AdEventTracker.getInstance().trackFailure(3412, placement, adUnitId);
                    appGlobals.postDelayed(new DispatchTask(listener, 3), 1000);
                    return;
                }

                // Requests directly when AppGlobals reports ready; otherwise a LoadAdTask is
                // posted to run later.
                if (AppGlobals.isReady()) {
                    MultiHandler.requestAd(ctx, adUnitId, placement, listener);
                } else {
                    AppGlobals.post(new LoadAdTask(ctx, adUnitId, placement, listener, 0));
                }
            }

            // App-open ids always return here and never reach the interstitial path below.
            return;
        }

        // With autoLoad on and AppGlobals not ready, the interstitial load is posted as a
        // DispatchRunnable; otherwise it starts immediately.
        if (autoLoad && !AppGlobals.isReady()) {
            AppGlobals.post(new DispatchRunnable(9, this, key));
        } else {
            loadInterstitial(key);
        }
    }

    /**
     * Terminal step. It cancels the timeout, sends a waiting splash on to the main screen,
     * notifies the adapter, then destroys this unit. waitingScreen must be a SplashActivity for the
     * cast to succeed.
     */
    public final void onFailed() {
        AppGlobals.INSTANCE.cancel(timeoutTask);

        AdShowListener listener = waitingScreen;

        if (listener != null) {
            final SplashActivity splash = (SplashActivity) listener;
            splash.navigateToMain();
        }

        // The adapter is told before destroy runs, while currentAd still points here.
        // InterstitialAdapter needs that match to schedule its retry.
        adapter.onAdFailed(this);
        destroy();
    }

    /**
     * Shows the ready ad and returns true. It returns false when a service is active, a remote
     * flag blocks shows, nothing is ready or this unit already showed.
     */
    public final boolean show(Activity activity) {
        if (AppGlobals.hasActiveService()) {
            return false;
        }

        // A remote boolean under this key blocks shows, but only while AdDailyLimit.enabled is
        // false.
        if (!AdDailyLimit.enabled && AdConfig.INSTANCE.getBoolean("suOARu9a", false)) {
            return false;
        }

        if (!isReady() || showing) {
            return false;
        }

        final callbacks.Listener interstitial = this.interstitial;

        // An interstitial is shown directly through the MAX ad kept in its listener.
        if (interstitial != null) {
            ((MaxInterstitialAd) interstitial.ad).showAd(activity);
        } else {
            final MultiHandler holder = appOpenHolder;

            if (holder != null) {
                final AppOpenSlot slot = (AppOpenSlot) appOpenHolder.primary;

                if (slot != null && slot.isLoaded()) {
                    final AdUnitCallback listener = (AdUnitCallback) appOpenHolder.secondary;

                    // The adapter's onAdShown runs before the ad is displayed, which records the
                    // show time.
                    if (listener != null) {
                        ((AdUnit) listener.unit).adapter.onAdShown();
                    }

                    // The slot is read and checked again. If it is no longer loaded, the holder's
                    // ad is destroyed instead of shown.
                    final AppOpenSlot recheckedSlot = (AppOpenSlot) holder.primary;

                    if (!recheckedSlot.isLoaded()) {
                        holder.destroyAd();
                    } else {
                        final MultiHandler adHolder = recheckedSlot.ad;
                        // ops becomes the event listener on whichever backend holds the ad: the
                        // inner MAX holder when present, otherwise the AppOpenAdHolder.
                        final MultiHandler ops = new MultiHandler(14, recheckedSlot, holder);
                        final MultiHandler inner = (MultiHandler) adHolder.primary;

                        if (inner != null) {
                            inner.secondary = ops;
                        } else {
                            final AppOpenAdHolder hold = (AppOpenAdHolder) adHolder.secondary;

                            if (hold != null) {
                                hold.eventListener = ops;
                            }
                        }

                        // A MAX app-open ad shows itself; the other backend is launched as an
                        // activity.
                        if (inner != null) {
                            ((MaxAppOpenAd) ((callbacks.Listener) inner.primary).ad).showAd();
                        } else {
                            final AppOpenAdHolder hold = (AppOpenAdHolder) adHolder.secondary;

                            if (hold != null) {
                                if (hold.loadedAd != null) {
                                    try {
                                        final Intent intent = new Intent(activity, AppOpenAdActivity.class);
                                        // The holder goes into a static registry under its hash
                                        // code, and that key is sent as an intent extra so the
                                        // started activity can look it up.
                                        final int key = hold.hashCode();

                                        AppOpenAdHolder.registry.put(key, hold);
                                        intent.putExtra("lakdjfec", key);

                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                        // A launch error and a missing loaded ad are each reported
                                        // to the listener as display failures with distinct codes.
                                        hold.eventListener.onAdDisplayFailed(new MaxErrorImpl(2541, ""));
                                    }
                                } else {
                                    hold.eventListener.onAdDisplayFailed(new MaxErrorImpl(2542, ""));
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached on every path past the checks, including one where the app-open ad was destroyed
        // or a display failure was reported.
        showing = true;
        return true;
    }
}
