/*
 * Bundles a type code, a receiver and an argument into one Runnable, letting many unrelated
 * deferred actions share a single class. run() switches on type, casts receiver and argument to
 * the classes that case expects, and then does one of three things: calls an instance method,
 * forwards both to a static SDK helper, or runs inline logic. The inline cases pick an ad to show,
 * hand lazily supplied providers to their holders and serve one mirror-server client. A type code
 * paired with the wrong objects fails with ClassCastException when the runnable executes.
 */
package ads.mediation;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.r2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.f1_2;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.ui.x_2;
import com.vungle.ads.internal.w2_2;

import app.ads4.AdAdapter;
import app.ads4.AdRegistry;
import app.ads4.AdUnit;
import app.ads4.SplashAdAdapter;
import app.ads4.InterstitialAdapter;
import app.ui2.ActivityTracker;
import app.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import widget.Stub;

import app.banner.MirrorHttpServer;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 23 each have their own case, and every other value
     * reaches the default branch.
     */
    public final int type;
    /**
     * Its expected class depends entirely on type. Case 20 passes it as the second argument of its
     * helper rather than the first.
     */
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only case 15 sets this. It records whether an ad actually showed, so the preload request
        // at the end of that case runs only when nothing was shown.
        boolean shown = false;
        switch (type) {
            case 0:
                ((NativeAdRequest) receiver).loadNativeAd((String) argument);
                return;
            case 1:
                ((BannerAdSlot) receiver).loadBannerAd((String) argument);
                return;
            case 2:
                ((RewardedAdSlot) receiver).loadRewardedAd((String) argument);
                return;
            case 3:
                ((app.ads2.BannerAdController) receiver).loadAd((callbacks.LoadCallback) argument);
                return;
            case 4:
                // Cases 4 to 8, 10, 12 and 16 to 19 only unpack receiver and argument and hand
                // them, in that order, to a static helper. Case 20 hands them over in reverse
                // order.
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) receiver, (Long) argument);
                return;
            case 5:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) receiver, (r2_2) argument);
                return;
            case 6:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) receiver, (AppLovinNativeAdImpl) argument);
                return;
            case 7:
                ImageViewUtils.b((ImageView) receiver, (Bitmap) argument);
                return;
            case 8:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) receiver, (AppLovinAd) argument);
                return;
            case 9:
                ((app.ads4.AdUnit) receiver).loadInterstitial((String) argument);
                return;
            case 10:
                w2_2.a((BidTokenCallback) receiver, (bidding.TokenResult) argument);
                return;
            case 11:
                ((Stub) receiver).applyTypeface((Typeface) argument);
                return;
            case 12:
                com.vungle.ads.internal.load.k_2.a((com.vungle.ads.internal.load.l_2) receiver, (Throwable) argument);
                return;
            case 13: {
                // The receiver's second slot holds the purchase listener. When that slot is null,
                // the purchase update is dropped without error.
                billing.Listener listener = (billing.Listener) receiver;
                updates.PurchaseUpdate productsCallback = (updates.PurchaseUpdate) argument;
                store.PurchaseListener purchaseListener = (store.PurchaseListener) listener.second;
                if (purchaseListener != null) {
                    purchaseListener.deliver(productsCallback);
                    return;
                }
                return;
            }
            // The argument is a billing.Listener whose first slot must hold the product list. That
            // list is passed on as is, so a null list reaches the price listener as null.
            case 14:
                ((products.PriceListener) receiver).onProductDetailsResponse((List) ((billing.Listener) argument).first);
                return;
            case 15: {
                ActivityTracker tracker = (ActivityTracker) receiver;
                Activity activity = (Activity) argument;
                // Nothing happens at all while the tracker is inactive. The ad pick below
                // additionally needs shouldRefresh() to be true and isInitialized() to be false.
                if (tracker.active) {
                    // Show the highest-ranked ready ad unit, falling back to the interstitial adapter.
                    if (AppUtils.shouldRefresh() && !AppUtils.isInitialized()) {
                        // Ranking is by AdUnit.index: higher wins, and ties keep the unit found
                        // earlier. Example: the alt splash is ready at 2 and the primary at 5, so
                        // the primary wins. A registry unit at 7 then replaces it, but one at 5
                        // would not.
                        AdUnit best = SplashAdAdapter.getAltInstance().getReadyAd();
                        AdUnit candidate = SplashAdAdapter.getInstance().getReadyAd();
                        if (candidate != null && (best == null || candidate.index > best.index)) {
                            best = candidate;
                        }
                        for (AdAdapter registered : (Collection<AdAdapter>) AdRegistry.entries.values()) {
                            AdUnit unit = registered.getReadyAd();
                            if (unit == null || best != null && unit.index <= best.index) {
                                continue;
                            }
                            best = unit;
                        }
                        // The interstitial fallback is consulted when nothing was found or the
                        // winner's index is above zero, and it replaces the winner whenever it has
                        // a ready unit. A winner at index 0 or below is kept. The interstitial
                        // singleton is created here on first use.
                        if (best == null || best.index > 0) {
                            if (InterstitialAdapter.instance == null) {
                                InterstitialAdapter.instance = new InterstitialAdapter();
                            }
                            AdUnit fallback = InterstitialAdapter.instance.getReadyAd();
                            if (fallback != null) {
                                best = fallback;
                            }
                        }
                        if (best != null) {
                            // The tracker is attached before show() so it is in place during the
                            // show. If the show fails it is detached again, so the unit keeps no
                            // reference to the tracker.
                            best.listener = tracker;
                            shown = best.show(activity);
                            if (!shown) {
                                best.listener = null;
                            }
                        }
                    }
                    // Reached when the ad pick was skipped, nothing was ready, or show() returned
                    // false. The primary splash adapter then requests a new ad, but only once its
                    // cooldown has ended.
                    if (!shown) {
                        SplashAdAdapter primary = SplashAdAdapter.getInstance();
                        if (primary.isCooldownOver()) {
                            primary.obtainAd(null);
                        }
                    }
                }
                return;
            }
            case 16:
                FilePreferences.a((File) receiver, (HashMap) argument);
                return;
            case 17:
                com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) receiver, (callbacks.ValueConsumer) argument);
                return;
            case 18:
                com.vungle.ads.internal.session.b_2.a((File) receiver, (String) argument);
                return;
            case 19:
                x_2.a((com.vungle.ads.internal.ui.view.n_2) receiver, (String) argument);
                return;
            case 20:
                com.vungle.ads.internal.util.p_2.a((String) argument, (lambdas.ResultCallback) receiver);
                return;
            case 21: {
                JobService service = (JobInfoSchedulerService) receiver;
                JobParameters jobParameters = (JobParameters) argument;
                // Reports the job as done with needsReschedule set to false, so the job scheduler
                // does not retry it.
                service.jobFinished(jobParameters, false);
                return;
            }
            case 22: {
                components.LazyDeferred lazyDeferred = (components.LazyDeferred) receiver;
                providers.ValueProvider provider = (providers.ValueProvider) argument;
                // The check runs before the lock. The handler is then detached and the delegate
                // set together under the lock. The handler is invoked after the lock is released,
                // so its work never runs while the LazyDeferred monitor is held. A delivery after
                // delegate has become a non-EMPTY provider throws.
                if (lazyDeferred.delegate != components.LazyDeferred.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                providers.ProviderHandler handler;
                synchronized (lazyDeferred) {
                    handler = lazyDeferred.handler;
                    lazyDeferred.handler = null;
                    lazyDeferred.delegate = provider;
                }
                handler.registerBoth(provider);
                return;
            }
            case 23: {
                components.LazySet lazySet = (components.LazySet) receiver;
                providers.ValueProvider provider = (providers.ValueProvider) argument;
                synchronized (lazySet) {
                    // While values is null, the provider is queued unresolved in pending. Once
                    // values exists, get() is called immediately inside the lock and its result is
                    // added.
                    if (lazySet.values == null) {
                        lazySet.pending.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            }
            default: {
                // Any type outside 0 to 23 lands here, so this branch assumes a MirrorHttpServer
                // receiver and a client Socket argument.
                MirrorHttpServer server = (MirrorHttpServer) receiver;
                Socket clientSocket = (Socket) argument;
                try {
                    server.handleClient(clientSocket);
                    // An IOException from one client is printed and dropped so it does not escape
                    // to the executing thread; that client is closed and leaves the stream's list.
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    // The failed socket is removed from server.clients under the shared static
                    // clientLock before it is closed. It therefore leaves the list even if close()
                    // itself throws.
                    synchronized (MirrorHttpServer.clientLock) {
                        server.clients.remove(clientSocket);
                    }
                    try {
                        clientSocket.close();
                    } catch (IOException ignored) {
                    }
                    return;
                }
            }
        }
    }

    /**
     * Convenience constructor for case 20. The string becomes argument and the callback becomes
     * receiver, matching the reversed order in which case 20 passes them to its helper.
     */
    public DispatchRunnable(String argument, f1_2 callback) {
        this.type = 20;
        this.argument = argument;
        this.receiver = callback;
    }

}
