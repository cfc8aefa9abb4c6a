/*
 * Runs one of many small deferred actions, chosen by the type given to the constructor, against a
 * single target object, so one Runnable class can be posted to handlers and executors for all of
 * them. Each case casts target to the type it expects, so a mismatched pair throws
 * ClassCastException only when run. The cases cover activity recreation, ad pacing and loading,
 * view and service UI changes, and a rating prompt. The default case polls for an IP address once
 * a second by reposting itself with type 28.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.example.myapplication.BrowserMirrorActivity;
import com.example.myapplication.CameraService;
import com.example.myapplication.FloatingService;
import com.example.myapplication.MainActivity;
import com.example.myapplication.camera.cameraview.CameraView;
import com.vungle.ads.internal.t2_2;
import com.vungle.ads.internal.ui.x_2;
import com.vungle.ads.internal.util.y_2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import stub.Stub;

import screen.mirroring.screenmirroring.R;

import ads.AdDailyLimit;
import ads.mediation.AdUnitConfig;
import ads.mediation.RewardedAdSlot;
import ads.mediation.SdkReadyGate;
import app.ads.ActionRunnable;
import app.ads.AppGlobals;
import app.ads4.AdUnit;
import app.ads4.InterstitialAdapter;
import app.banner.FloatingExpandedWindow;
import app.banner.MirrorConnectedFragment;
import app.banner.MirrorNotification;
import app.banner.PrepareFragment;
import app.dispatch.TaskDispatcher;
import app.ui2.AppUtils;
import state.BuilderState;
import app.banner.BaseActivity;
import session.ConfigSession;
import channel.Channel;
import executor.Dispatcher;
import presenters.Presenter;
import remoteconfig.RemoteConfig;
import config.ConfigSource;
import config.ConfigValues;

public final class DispatchTask implements Runnable {

    /**
     * Selects the case in run; any value outside 0 to 27, such as the 28 used for polling, takes
     * the default branch.
     */
    public final int type;
    /**
     * The object the chosen case acts on; its runtime type must match the cast in that case.
     */
    public final Object target;

    public DispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Recreates the activity unless it is finishing. From API 28, on API 26 or 27 when
                // the reflected method is missing, or when neither ActivityRecreator field is set,
                // it simply calls recreate.
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreator.handler;
                    Method method = ActivityRecreator.invokeMethod;
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else if (((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && method == null) || (ActivityRecreator.primaryField == null && ActivityRecreator.secondaryField == null)) {
                        activity.recreate();
                    } else {
                        // Otherwise it tries a relaunch through the record and thread that
                        // ActivityRecreator holds for this activity. If either lookup is null, or
                        // anything inside throws, control falls out to the plain recreate below.
                        try {
                            Object record = ActivityRecreator.records.get(activity);
                            if (record != null) {
                                Object thread = ActivityRecreator.threads.get(activity);
                                if (thread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks are registered before the relaunch, and
                                    // ActionRunnable type 4 is posted with them and the record.
                                    // ActionRunnable type 5 is posted afterwards with the
                                    // application and callbacks on both the success and the
                                    // failure path.
                                    RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new ActionRunnable(4, callbacks, record));
                                    try {
                                        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                                            // On API 26 and 27 the relaunch goes through the
                                            // reflected method with nine arguments; other levels
                                            // below 28 call recreate here instead.
                                            method.invoke(thread, new Object[]{record, null, null, 0, false, null, null, false, false});
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        handler.post(new ActionRunnable(5, application, callbacks));
                                        throw th;
                                    }
                                    handler.post(new ActionRunnable(5, application, callbacks));
                                    return;
                                }
                            }
                        } catch (Throwable unused) {
                        }
                        // The reflective relaunch was unavailable or failed, so recreate directly.
                        activity.recreate();
                    }
                }
                return;
            case 1:
                ((SdkReadyGate) target).markReadyAndRun();
                return;
            case 2:
                RewardedAdSlot rewardedAdSlot = (RewardedAdSlot) target;
                // The slot is finished only when it has never been shown and its lastLoadTime is
                // still 0; any other slot is left untouched.
                if (!rewardedAdSlot.shown && rewardedAdSlot.lastLoadTime == 0) {
                    rewardedAdSlot.finish();
                    return;
                }
                return;
            case 3:
                ((Presenter) target).onLoadFailed();
                return;
            case 4:
                // Cases 4 to 10 each pass target to a static method of the class it is cast to and
                // do nothing more.
                AppLovinFullscreenActivity.d((AppLovinFullscreenActivity) target);
                return;
            case 5:
                MessagingServiceImpl.d((CommunicatorMessageImpl) target);
                return;
            case 6:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) target);
                return;
            case 7:
                com.applovin.impl.sdk.g.a((com.applovin.impl.sdk.g) target);
                return;
            case 8:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) target);
                return;
            case 9:
                MaxNativeAdView.c((MaxNativeAdView) target);
                return;
            case 10:
                MaxAdPlacer.c((MaxAdPlacer) target);
                return;
            case 11:
                InterstitialAdapter interstitialAdapter = (InterstitialAdapter) target;
                // retryScheduled is cleared on every path through this case, including the early
                // returns below.
                interstitialAdapter.retryScheduled = false;
                // While AdDailyLimit.enabled is false, the adapter is only marked paused and
                // nothing is loaded.
                if (!AdDailyLimit.enabled) {
                    interstitialAdapter.paused = true;
                    return;
                }
                // Work continues only while shownCount is below the remote limit read under
                // pacsDP4I, which defaults to 100. Each pass counts one, even when the current ad
                // is kept. With the default, a count of 99 becomes 100, and the next run stops
                // because 100 < 100 is false.
                if (interstitialAdapter.shownCount < AppGlobals.INSTANCE.configReader.getIntOrDefault(100, "pacsDP4I")) {
                    interstitialAdapter.shownCount++;
                    AdUnit adUnit = (AdUnit) interstitialAdapter.currentAd;
                    // A live, unexpired ad is kept and the case returns; an expired one is
                    // destroyed and replaced; a missing or destroyed one is replaced without a
                    // destroy call.
                    if (adUnit != null && !adUnit.destroyed) {
                        if (!adUnit.isExpired()) {
                            return;
                        }
                        adUnit.destroy();
                    }
                    // One id is picked at random from the resolved list, or the empty string when
                    // the list has none. For example, with 3 ids and Math.random() returning 0.7,
                    // the index is (int) 2.1, which is 2.
                    String[] ids = AdUnitConfig.EMPTY.resolveIds();
                    Set singleton = Collections.singleton(ids.length == 0 ? "" : ids[(int) (Math.random() * ids.length)]);
                    ArrayDeque arrayDeque = new ArrayDeque(singleton);
                    // The new AdUnit gets a queue that holds only that id. It is stored as
                    // currentAd before scheduleLoad, so a later run finds it and applies the
                    // expiry check above.
                    AdUnit newAd = new AdUnit(interstitialAdapter, arrayDeque, "OHF", true);
                    interstitialAdapter.currentAd = newAd;
                    newAd.scheduleLoad();
                    return;
                }
                return;
            case 12:
                // Cases 12 and 14 to 19 likewise hand target to a static method of the class it is
                // cast to.
                t2_2.a((t2_2) target);
                return;
            case 13:
                ((Stub) target).getClass();
                return;
            case 14:
                com.vungle.ads.internal.load.i_2.i((com.vungle.ads.internal.load.i_2) target);
                return;
            case 15:
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) target);
                return;
            case 16:
                // Unlike the other delegating cases, target here is a File, not an instance of the
                // called class.
                com.vungle.ads.internal.session.b_2.b((File) target);
                return;
            case 17:
                x_2.a(true, (x_2) target);
                return;
            case 18:
                com.vungle.ads.internal.ui.view.g.a((com.vungle.ads.internal.ui.view.g) target);
                return;
            case 19:
                y_2.b((ConfigSession) target);
                return;
            case 20:
                // Wraps the state in a TaskDispatcher of type 17 and runs it on the state's
                // dispatcher. That dispatcher must also be a Channel, or the cast throws.
                BuilderState builderState = (BuilderState) target;
                Dispatcher dispatcher = (Dispatcher) builderState.dispatcher;
                TaskDispatcher taskDispatcher = new TaskDispatcher(builderState, 17);
                ((Channel) dispatcher).execute(taskDispatcher);
                return;
            case 21:
                ((FloatingExpandedWindow) target).removeFromWindow();
                return;
            case 22:
                // The view is made focusable, including in touch mode, before requestFocus,
                // because focus cannot move to a view that refuses it.
                View view = (View) target;
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                return;
            case 23:
                // Replaces whatever is in the fragment container with a MirrorConnectedFragment
                // tagged done. commitAllowingStateLoss lets the swap go through even after the
                // activity has saved its state.
                BaseActivity browserMirrorActivity = (BrowserMirrorActivity) target;
                FragmentManager fragmentManager = browserMirrorActivity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, new MirrorConnectedFragment(), "done");
                transaction.commitAllowingStateLoss();
                return;
            case 24:
                ((CameraView) target).open();
                return;
            case 25:
                CameraService cameraService = (CameraService) target;
                // The three buttons are hidden and take no layout space.
                cameraService.closeButton.setVisibility(View.GONE);
                cameraService.switchCameraButton.setVisibility(View.GONE);
                cameraService.scaleButton.setVisibility(View.GONE);
                return;
            case 26:
                FloatingService floatingService = (FloatingService) target;
                MirrorNotification mirrorNotification = floatingService.foregroundHelper;
                // The service stops itself only when its notification helper exists and show
                // returns false; with no helper it keeps running.
                if (mirrorNotification != null && !mirrorNotification.show()) {
                    floatingService.stopSelf();
                }
                return;
            case 27:
                MainActivity mainActivity = (MainActivity) target;
                if (!mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    // Once hasRated is true, this case never prompts again.
                    if (mainActivity.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getBoolean("hasRated", false)) {
                        return;
                    }
                    int rateType = AppUtils.getCloudConfig().optInt("rateType", 2);
                    // Only rateType 1 or 2 can lead to a prompt, and 2 is used when the cloud
                    // config lacks the key; any other value does nothing.
                    if (rateType == 1 || rateType == 2) {
                        boolean showed = mainActivity.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getBoolean("showed", false);
                        // The first prompt comes while cast is connected and none has been shown
                        // yet. That path marks showed and starts the rate_time_ clock if it is
                        // still 0.
                        if (mainActivity.castConnected && !showed) {
                            AppUtils.saveBoolean(mainActivity, "showed", true);
                            if (mainActivity.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getLong("rate_time_", 0L) == 0L) {
                                AppUtils.getPreferences(mainActivity).edit().putLong("rate_time_", System.currentTimeMillis()).apply();
                            }
                        } else {
                            // On the other path the clock decides. An unset rate_time_ is started
                            // now, and no prompt is shown on this run.
                            long rateTime = mainActivity.getSharedPreferences("_pref_info", Context.MODE_PRIVATE).getLong("rate_time_", 0L);
                            if (rateTime == 0) {
                                AppUtils.getPreferences(mainActivity).edit().putLong("rate_time_", System.currentTimeMillis()).apply();
                                return;
                            }
                            // Ask again at most once a day.
                            if (System.currentTimeMillis() - rateTime < 86400000) {
                                return;
                            }
                            // rate_one_day starts false and is read from remote config only
                            // outside debug and after a fetch has started. The active source wins
                            // if its value matches the yes or no pattern. Otherwise the default
                            // source is used, and a default that is missing or matches neither
                            // pattern is logged as a Boolean mismatch and leaves the flag false.
                            AppUtils.fetchRemoteConfig();
                            boolean rateOneDay = false;
                            if (!AppUtils.debug && AppUtils.configFetchStarted) {
                                ConfigValues configValues = RemoteConfig.getInstance().values;
                                Pattern noPattern = ConfigValues.NO_PATTERN;
                                Pattern yesPattern = ConfigValues.YES_PATTERN;
                                ConfigSource configSource = configValues.activeSource;
                                String value = ConfigValues.readValue(configSource, "rate_one_day");
                                boolean resolved = false;
                                if (value != null) {
                                    if (yesPattern.matcher(value).matches()) {
                                        // Both matches on the active value also store an entry for
                                        // rate_one_day, derived from the active source, back into
                                        // configValues.
                                        configValues.put("rate_one_day", ConfigValues.toStoredValue(configSource));
                                        rateOneDay = true;
                                        resolved = true;
                                    } else if (noPattern.matcher(value).matches()) {
                                        configValues.put("rate_one_day", ConfigValues.toStoredValue(configSource));
                                        resolved = true;
                                    }
                                }
                                if (!resolved) {
                                    String defaultValue = ConfigValues.readValue(configValues.defaultSource, "rate_one_day");
                                    if (defaultValue != null) {
                                        if (yesPattern.matcher(defaultValue).matches()) {
                                            rateOneDay = true;
                                        } else if (!noPattern.matcher(defaultValue).matches()) {
                                            ConfigValues.logMismatch("rate_one_day", "Boolean");
                                        }
                                    } else {
                                        ConfigValues.logMismatch("rate_one_day", "Boolean");
                                    }
                                }
                            }
                            // When true, the clock restarts and showed is cleared before the
                            // dialog is shown. When false, the dialog needs castConnected.
                            if (rateOneDay) {
                                AppUtils.getPreferences(mainActivity).edit().putLong("rate_time_", System.currentTimeMillis()).apply();
                                AppUtils.saveBoolean(mainActivity, "showed", false);
                            } else {
                                if (!mainActivity.castConnected) {
                                    return;
                                }
                                AppUtils.saveBoolean(mainActivity, "showed", true);
                                AppUtils.getPreferences(mainActivity).edit().putLong("rate_time_", System.currentTimeMillis()).apply();
                            }
                        }
                        // While a dialog is up, the prompt is deferred through ratingPending instead
                        // of stacking a second dialog.
                        if (mainActivity.dialogShowing) {
                            mainActivity.ratingPending = true;
                            return;
                        } else {
                            mainActivity.showRatingDialog();
                            return;
                        }
                    }
                    return;
                }
                // Reached only for a destroyed or finishing activity: every pending callback and
                // message on its handler is dropped.
                mainActivity.handler.removeCallbacksAndMessages(null);
                return;
            default:
                // Polls for the device's IP address. Pending callbacks are cleared first, so at
                // most one poll is queued on this handler.
                PrepareFragment prepareFragment = (PrepareFragment) target;
                String ipAddress = AppUtils.getIpAddress(prepareFragment.getContext());
                Handler pollHandler = prepareFragment.handler;
                pollHandler.removeCallbacksAndMessages(null);
                if (ipAddress == null) {
                    // Type 28 lands in this same default branch, so a null address retries every
                    // 1000 ms until one is found.
                    pollHandler.postDelayed(new DispatchTask(prepareFragment, 28), 1000L);
                    return;
                } else {
                    // Once an address is found, it is shown and polling ends because nothing is
                    // reposted.
                    prepareFragment.showIpAddress(ipAddress);
                    return;
                }
        }
    }
}
