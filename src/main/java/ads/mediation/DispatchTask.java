/*
 * Defers one call by packaging a receiver, two operands and an opcode into a Runnable. When run()
 * executes, it switches on the opcode, casts the three stored objects to the types that case
 * expects, and hands them to one static helper or inline block. Opcodes 0 to 26 each forward to a
 * single method. Opcode 27 routes a billing result either to the purchase callback or to the
 * billing manager's change dispatch. Every other value records a personalization assignment
 * through analytics. All fields are final and set once, so a wrong object type for the chosen
 * opcode surfaces only when run() executes.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.applovin.impl.a1_2;
import com.applovin.impl.g1_2;
import com.applovin.impl.g3_2;
import com.applovin.impl.h1_2;
import com.applovin.impl.h2_2;
import com.applovin.impl.h5_2;
import com.applovin.impl.i2;
import com.applovin.impl.i5;
import com.applovin.impl.k4_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q7_2;
import com.applovin.impl.r8_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t8_2;
import com.applovin.impl.u5_2;
import com.applovin.impl.w0_2;
import com.applovin.impl.x2_2;
import com.applovin.impl.x4_2;
import com.applovin.impl.y1_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.model.j3_2;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s_2;

import analytics.AnalyticsLogger;
import analytics.AnalyticsProvider;
import app.shared.PurchaseCallback;
import billing.BillingOutcome;
import billing.Listener;
import callback.AdCallback;
import core.ArmStore;
import experiment.ArmConfig;
import provider.ProviderRef;
import purchase.BillingManager;
import purchase.FlagPair;
import tracking.ArmTracker;
import updates.PurchaseUpdate;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Runnable that forwards its three stored objects to the call selected by the opcode.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 27 have their own case, and every other value,
     * negatives included, falls to the default arm-tracking branch.
     */
    public final int opcode;
    /**
     * Receiver for the chosen call. Each case casts it to its own type, so it must match the
     * opcode or run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Usually the first parameter after the receiver. Case 13 is the exception: there this field
     * is cast to the load listener and passed last.
     */
    public final Object argument;
    public final Object extra;

    /**
     * The opcode comes last in the parameter list although it is the first field. Callers must
     * supply the three objects in exactly the order the chosen case casts them.
     */
    public DispatchTask(Object target, Object argument, Object extra, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Performs exactly one dispatch per call and keeps no result. Running the same task twice
     * repeats the call; for opcode 27 and the default branch, the side effects repeat subject to
     * their own checks.
     */
    @Override
    public void run() {
        switch (opcode) {
            case 0: {
                ((SdkReadyGate) target).runWhenReady((Context) argument, (Runnable) extra);
                break;
            }
            case 1: {
                a1_2.b((a1_2) target, (w0_2) argument, (Activity) extra);
                break;
            }
            case 2: {
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) target, (String) argument, (String) extra);
                break;
            }
            case 3: {
                g1_2.b((g1_2) target, (h1_2) argument, (AdCallback) extra);
                break;
            }
            case 4: {
                g1_2.a((g1_2) target, (List) argument, (AdCallback) extra);
                break;
            }
            case 5: {
                i2.b((i2) target, (h2_2) argument, (List) extra);
                break;
            }
            case 6: {
                k4_2.f((k4_2) target, (View) argument, (List) extra);
                break;
            }
            case 7: {
                k4_2.a((k4_2) target, (String) argument, (Runnable) extra);
                break;
            }
            case 8: {
                MaxAdViewImpl.l((MaxAdViewImpl) target, (com.applovin.impl.mediation.ads.a_2.a_3) argument,
                        (com.applovin.impl.i_2) extra);
                break;
            }
            case 9: {
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) target, (g3_2) argument, (MaxAd) extra);
                break;
            }
            case 10: {
                MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2) target, (String) argument, (MaxError) extra);
                break;
            }
            case 11: {
                q7_2.b((com.applovin.impl.sdk.l_2) target, (String) argument, (com.applovin.impl.sdk.ad.b_2) extra);
                break;
            }
            case 12: {
                r8_2.e((r8_2) target, (com.applovin.impl.sdk.network.e_2) argument, (AppLovinPostbackListener) extra);
                break;
            }
            case 13: {
                // Here extra is cast to the ad and argument to the load listener, then the ad is
                // passed first. Building the task with these two swapped would fail the casts.
                AppLovinAdServiceImpl.f((AppLovinAdServiceImpl) target, (AppLovinAd) extra, (AppLovinAdLoadListener) argument);
                break;
            }
            case 14: {
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) target, (AppLovinError) argument, (AppLovinAdLoadListener) extra);
                break;
            }
            case 15: {
                com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d) target, (com.applovin.impl.sdk.ad.b_2) argument,
                        (com.applovin.impl.sdk.d.b_2) extra);
                break;
            }
            case 16: {
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) target,
                        (com.applovin.impl.sdk.network.d) argument, (AppLovinPostbackListener) extra);
                break;
            }
            case 17: {
                // This is the only case that passes extra uncast, so any object type is accepted
                // in that slot.
                com.applovin.impl.sdk.o_2.a((com.applovin.impl.sdk.o_2) target, (Long) argument, extra);
                break;
            }
            case 18: {
                ImageViewUtils.f((com.applovin.impl.sdk.l_2) target, (Bitmap) argument, (ImageView) extra);
                break;
            }
            case 19: {
                t8_2.d((WebView) target, (String) argument, (x4_2) extra);
                break;
            }
            case 20: {
                u5_2.e((u5_2) target, (i5) argument, (h5_2.a_2) extra);
                break;
            }
            case 21: {
                x2_2.I((MaxAdReviewListener) target, (String) argument, (MaxAd) extra);
                break;
            }
            case 22: {
                x4_2.e((x4_2) target, (Executor) argument, (x4_2.b_2) extra);
                break;
            }
            case 23: {
                y1_2.a((y1_2) target, (com.applovin.impl.b_2) argument, (x4_2) extra);
                break;
            }
            case 24: {
                AnalyticsClient.b((Sdk.SDKError.Reason) target, (String) argument, (s_2) extra);
                break;
            }
            case 25: {
                com.vungle.ads.internal.downloader.i_2.a((com.vungle.ads.internal.downloader.i_2) target,
                        (com.vungle.ads.internal.downloader.l_2) argument, (com.vungle.ads.internal.downloader.e_2) extra);
                break;
            }
            case 26: {
                com.vungle.ads.internal.load.k_2.a((com.vungle.ads.internal.load.l_2) target, (j3_2) argument,
                        (com.vungle.ads.internal.network.o_2) extra);
                break;
            }
            case 27: {
                Listener listener = (Listener) target;
                BillingOutcome result = (BillingOutcome) argument;
                PurchaseUpdate update = (PurchaseUpdate) extra;
                // The result is discarded; the call throws NullPointerException when the listener
                // is null, before any callback is touched.
                listener.getClass();
                // A response code of 0 is treated as success and forwards the update unchanged to
                // the callback. Any other code ignores the update's contents.
                if (result.responseCode == 0) {
                    PurchaseCallback callback = (PurchaseCallback) listener.callback;
                    if (callback != null) {
                        callback.onPurchaseUpdate(update);
                    }
                } else {
                    // On a non-zero code the update is dropped. The manager receives a change
                    // dispatch with false only when its flag pair is enabled and it still holds a
                    // listener. A missing callback makes the whole branch a no-op.
                    PurchaseCallback callback = (PurchaseCallback) listener.callback;
                    if (callback != null) {
                        BillingManager manager = (BillingManager) callback.manager;
                        if (((FlagPair) manager.flags).enabled && (Listener) manager.listener != null) {
                            BillingManager.dispatchChange(manager, false);
                        }
                    }
                }
                break;
            }
            default: {
                // Logs a personalization assignment once per new choice id of the arm key
                ArmTracker tracker = (ArmTracker) target;
                String armKey = (String) argument;
                ArmConfig armConfig = (ArmConfig) extra;
                ArmStore store = tracker.store;
                // Without an analytics provider nothing is logged and the arm map is left
                // untouched, so a later run can still record the assignment.
                AnalyticsProvider analytics = (AnalyticsProvider) ((ProviderRef) store.provider).get();
                if (analytics == null) {
                    break;
                }
                JSONObject choices = armConfig.choices;
                // Any of these ends the task before the arm map is read: empty choices, empty
                // arms, no choice object for the key, or an empty choiceId.
                if (choices.length() < 1) {
                    break;
                }
                JSONObject arms = armConfig.arms;
                if (arms.length() < 1) {
                    break;
                }
                JSONObject choice = choices.optJSONObject(armKey);
                if (choice == null) {
                    break;
                }
                String choiceId = choice.optString("choiceId");
                if (choiceId.isEmpty()) {
                    break;
                }
                Map<String, String> armMap = store.armMap;
                // The check and the put happen under the map's lock, so two tasks racing with the
                // same key and choice id log only once. The break inside the block leaves the
                // switch and releases the lock. Example: if the map holds k to c1, a choice whose
                // choiceId is c1 stops here, while c2 replaces the entry and goes on to log.
                synchronized (armMap) {
                    if (choiceId.equals(store.armMap.get(armKey))) {
                        break;
                    }
                    store.armMap.put(armKey, choiceId);
                }
                Bundle bundle = new Bundle();
                bundle.putString("arm_key", armKey);
                // arm_value is read from the arms object, not from the choice, so a key absent
                // there yields optString's empty string. arm_index falls back to -1 when the
                // choice has no armIndex.
                bundle.putString("arm_value", arms.optString(armKey));
                bundle.putString("personalization_id", choice.optString("personalizationId"));
                bundle.putInt("arm_index", choice.optInt("armIndex", -1));
                bundle.putString("group", choice.optString("group"));
                AnalyticsLogger logger = (AnalyticsLogger) analytics;
                // Two events are logged in sequence under the same origin. The first carries the
                // assignment details; the second is a fresh bundle holding only the choice id, so
                // fields from the first never leak into it.
                logger.logEvent("fp", "personalization_assignment", bundle);
                bundle = new Bundle();
                bundle.putString("_fpid", choiceId);
                logger.logEvent("fp", "_fpc", bundle);
                break;
            }
        }
    }
}
