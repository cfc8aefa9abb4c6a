/*
 * Packs a kind code, a target and a payload into one object that implements several unrelated
 * callback interfaces. The interface method that gets invoked decides how target and payload are
 * read. Only apply() and execute() branch on kind; every other method casts target and payload
 * straight to the classes it needs. The work covers several jobs: launching a billing purchase,
 * loading stored events with their metadata from SQLite, completing tasks, building platform
 * version entries, posting results to the main thread, finishing AppLovin SDK setup and recording
 * remote config fetch status.
 */
package ads.mediation;

import app.ads.AppGlobals;
import app.ads.RewardCallback;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.lifecycle.a0_2;

import com.applovin.impl.PriceResultTask;
import com.applovin.impl.m5_2;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.internal.ads.zzcdk;
import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;

import app.utils.UploadWorker;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import components.ComponentContext;

import app.ads.tracking.AdCallbackHandler;

import app.ads.AdConfig;

public final class MultiCallback implements AppLovinSdk.SdkInitializationListener, functional.Mapper, RewardCallback, transport.CompletionListener, products.PriceListener, guard.GuardedWork, eventstore.DatabaseFunction, providers.ProviderHandler, components.InstanceFactory, SuccessContinuation, Continuation {
    /**
     * Kind 1 selects the special branch of apply() and kind 7 that of execute(). Any other value
     * falls to their default branches.
     */
    public final int kind;
    /**
     * Cast per method. For example, onProductDetailsResponse wants a billing.Listener target and a
     * WeakReference to an Activity as payload, while then(Task) wants a FetchCoordinator and a
     * Date.
     */
    public final Object target;
    public final Object payload;

    public MultiCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Launches a purchase for the first product once its details arrive. The target's first slot
     * holds the billing connection and its second slot the purchase listener. The payload holds
     * the Activity only weakly, so a pending response does not keep it alive. Each failure path
     * ends the current purchase flow with false, but only when that flow is active and has a
     * billing reference.
     */
    @Override
    public final void onProductDetailsResponse(List list) {
        billing.Listener manager = (billing.Listener) this.target;
        Reference activityRef = (WeakReference) this.payload;
        Activity activity = (Activity) activityRef.get();
        // If the manager is not ready, or the activity is gone or finishing, the method returns
        // without touching the flow at all.
        if (manager.isReady() && activity != null && !activity.isFinishing()) {
            if (list != null && !list.isEmpty()) {
                // Only the first product is used; any further entries in the list are ignored.
                billing.ProductInfo product = (billing.ProductInfo) list.get(0);
                boolean inApp = product.productType.equals("inapp");
                int flag = 1;
                String offerToken;
                if (inApp) {
                    // An in-app product without a one-time offer cannot be bought here, so the
                    // flow is finished as failed.
                    if (product.getOneTimeOffer() == null) {
                        store.PurchaseListener purchaseListener = (store.PurchaseListener) manager.second;
                        if (purchaseListener != null) {
                            purchase.PurchaseFlow flow = (purchase.PurchaseFlow) purchaseListener.flow;
                            if (((purchase.FlowState) flow.state).active && flow.billing != null) {
                                purchase.PurchaseFlow.finish(flow, false);
                                return;
                            }
                        }
                        return;
                    }
                    offerToken = null;
                } else if (product.productType.equals("subs")) {
                    ArrayList offers = product.subscriptionOffers;
                    String freeOfferToken;
                    if (offers != null && !offers.isEmpty()) {
                        int offerCount = offers.size();
                        int offerIndex = 0;
                        offerToken = null;
                        freeOfferToken = null;
                        // Every phase of every offer is scanned, and later matches overwrite
                        // earlier ones. The result is the last offer with a zero-priced phase and
                        // the last offer with a phase whose recurrence is 1.
                        while (offerIndex < offerCount) {
                            Object offerItem = offers.get(offerIndex);
                            offerIndex++;
                            billing.SubscriptionOffer offer = (billing.SubscriptionOffer) offerItem;
                            pricing.PhaseList phaseList = offer.pricingPhases;
                            String token = offer.offerToken;
                            ArrayList phases = phaseList.phases;
                            int phaseCount = phases.size();
                            int phaseIndex = 0;
                            while (phaseIndex < phaseCount) {
                                Object phaseItem = phases.get(phaseIndex);
                                phaseIndex++;
                                billing.PricingPhase phase = (billing.PricingPhase) phaseItem;
                                if (phase.price == 0L) {
                                    freeOfferToken = token;
                                } else if (phase.recurrence == 1) {
                                    offerToken = token;
                                }
                            }
                        }
                    } else {
                        offerToken = null;
                        freeOfferToken = null;
                    }
                    // An offer with a zero-priced phase wins over the recurring one.
                    if (freeOfferToken != null) {
                        offerToken = freeOfferToken;
                    }
                    // Example: offer A has phases priced 0 and then 499 with recurrence 3, and
                    // offer B has one phase priced 499 with recurrence 1. That gives
                    // freeOfferToken A and offerToken B, and A is bought. No offers, or none
                    // matching either rule, leaves the token null and fails the flow.
                    if (TextUtils.isEmpty(offerToken)) {
                        store.PurchaseListener purchaseListener = (store.PurchaseListener) manager.second;
                        if (purchaseListener != null) {
                            purchase.PurchaseFlow flow = (purchase.PurchaseFlow) purchaseListener.flow;
                            if (((purchase.FlowState) flow.state).active && flow.billing != null) {
                                purchase.PurchaseFlow.finish(flow, false);
                                return;
                            }
                        }
                        return;
                    }
                } else {
                    // Product types other than inapp and subs continue with no offer token.
                    offerToken = null;
                }
                // A billing.Listener is reused as a pair: first holds the product and second the
                // offer token to purchase.
                billing.Listener paramsHolder = new billing.Listener(28, false);
                paramsHolder.first = product;
                // The one-time offer token is stored first. A subscription token chosen above then
                // overwrites it, while for inapp products offerToken is null, so the one-time
                // token stays.
                if (product.getOneTimeOffer() != null) {
                    String oneTimeToken = product.getOneTimeOffer().offerToken;
                    if (oneTimeToken != null) {
                        paramsHolder.second = oneTimeToken;
                    }
                }
                if (offerToken != null) {
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsHolder.second = offerToken;
                }
                billing.BillingConnection client = (billing.BillingConnection) manager.first;
                zzbl.zzc((billing.ProductInfo) paramsHolder.first, "ProductDetails is required for constructing ProductDetailsParams.");
                List singleParams = Collections.singletonList(new billing.ProductParams(paramsHolder));
                ArrayList paramsList = new ArrayList<>(singleParams);
                // The list holds exactly one non-null entry built just above, so this check and
                // the null scan that follows both pass.
                if (paramsList.isEmpty()) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                int paramsCount = paramsList.size();
                int paramsIndex = 0;
                while (paramsIndex < paramsCount) {
                    Object paramsItem = paramsList.get(paramsIndex);
                    paramsIndex++;
                    if ((billing.ProductParams) paramsItem == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                }
                billing.FlowParams flowParams = new billing.FlowParams();
                // True when the product's JSON carries a non-empty packageName. optString returns
                // an empty string when the key is absent.
                flowParams.hasPackageName = !((billing.ProductParams) paramsList.get(0)).product.json.optString("packageName").isEmpty();
                // Both old-purchase values are null and TextUtils.isEmpty(null) is true, so
                // hasOldPurchase is 0 and the either-or check below cannot throw.
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : flag;
                boolean noExternalId = TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && !noExternalId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                flowParams.updateParams = new params.UpdateParams();
                flowParams.extras = new ArrayList<>();
                flowParams.productParams = zzca.zzj(paramsList);
                // Any non-zero response code from launching the flow is treated as failure and
                // finishes the flow with false. Code 0 leaves the flow open for the purchase
                // result.
                if (client.launchFlow(activity, flowParams).responseCode != 0) {
                    store.PurchaseListener purchaseListener = (store.PurchaseListener) manager.second;
                    if (purchaseListener != null) {
                        purchase.PurchaseFlow flow = (purchase.PurchaseFlow) purchaseListener.flow;
                        if (((purchase.FlowState) flow.state).active && flow.billing != null) {
                            purchase.PurchaseFlow.finish(flow, false);
                            return;
                        }
                    }
                }
            } else {
                // A null or empty product list counts as a failure of the current flow.
                store.PurchaseListener purchaseListener = (store.PurchaseListener) manager.second;
                if (purchaseListener != null) {
                    purchase.PurchaseFlow flow = (purchase.PurchaseFlow) purchaseListener.flow;
                    if (((purchase.FlowState) flow.state).active && flow.billing != null) {
                        purchase.PurchaseFlow.finish(flow, false);
                    }
                }
            }
        }
    }

    /**
     * Kind 1 forwards target, payload and input to a static helper. Every other kind treats input
     * as an open SQLiteDatabase and returns the pending events for the payload's route, with their
     * stored metadata attached.
     */
    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 1:
                return com.applovin.impl.sdk.ad.b_2.z((com.applovin.impl.sdk.ad.b_2) this.target, (MotionEvent) this.payload, (m5_2) input);
            default:
                eventstore.Channel channel = (eventstore.Channel) this.target;
                routing.RouteContext route = (routing.RouteContext) this.payload;
                SQLiteDatabase database = (SQLiteDatabase) input;
                eventstore.StoreConfig limits = channel.limits;
                // Events for the route's own priority are loaded first, up to maxBatch.
                ArrayList loaded = channel.loadEvents(database, route, limits.maxBatch);
                // Other priorities then fill the remaining room, in enum order. Example: with
                // maxBatch 100 and 70 loaded, the next priority may add up to 30. If it returns
                // 30, the following pass computes 0 and the loop stops.
                for (transport.Priority priority : transport.Priority.values()) {
                    if (priority != route.priority) {
                        int remaining = limits.maxBatch - loaded.size();
                        if (remaining > 0) {
                            // The query route takes route.backendName and route.extras from the
                            // original route and uses the loop's priority instead.
                            a0_2 routeBuilder = routing.RouteContext.builder();
                            routeBuilder.M(route.backendName);
                            if (priority != null) {
                                routeBuilder.d_2 = priority;
                                routeBuilder.c_2 = route.extras;
                                loaded.addAll(channel.loadEvents(database, routeBuilder.c(), remaining));
                            } else {
                                throw new NullPointerException("Null priority");
                            }
                        } else {
                            break;
                        }
                    }
                }
                HashMap metadataById = new HashMap();
                // Joins the loaded ids with commas after every id but the last, so all metadata
                // comes back from one query. Example: ids 4 and 9 give event_id IN (4,9).
                StringBuilder selection = new StringBuilder("event_id IN (");
                for (int index = 0; index < loaded.size(); index++) {
                    selection.append(((eventstore.PersistedEvent) loaded.get(index)).id);
                    if (index < loaded.size() - 1) {
                        selection.append(',');
                    }
                }
                selection.append(')');
                Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        // Metadata rows are grouped into one set per event id. Ids with no rows
                        // get no map entry.
                        Set set = (Set) metadataById.get(Long.valueOf(eventId));
                        if (set == null) {
                            set = new HashSet();
                            metadataById.put(Long.valueOf(eventId), set);
                        }
                        set.add(new eventstore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    cursor.close();
                }
                // Events are replaced in place through the ListIterator, which keeps their load
                // order. Each event with metadata is rebuilt with the same id and route, and its
                // record gets every name and value pair in HashSet iteration order. Events without
                // metadata stay unchanged.
                ListIterator listIterator = loaded.listIterator();
                while (listIterator.hasNext()) {
                    eventstore.PersistedEvent event = (eventstore.PersistedEvent) listIterator.next();
                    long eventId = event.id;
                    if (metadataById.containsKey(Long.valueOf(eventId))) {
                        builders.EventRecordBuilder recordBuilder = event.record.toBuilder();
                        Iterator it = ((Set) metadataById.get(Long.valueOf(eventId))).iterator();
                        while (it.hasNext()) {
                            eventstore.Metadata metadata = (eventstore.Metadata) it.next();
                            recordBuilder.addMetadata(metadata.name, metadata.value);
                        }
                        listIterator.set(new eventstore.PersistedEvent(eventId, event.route, recordBuilder.build()));
                    }
                }
                return loaded;
        }
    }

    /**
     * Completes the task source with the exception when one is given, and otherwise with the crash
     * report from payload. The try variants do not throw when the task has already been completed.
     */
    @Override
    public final void completeTask(Exception exc) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        crash.CrashReport crashReport = (crash.CrashReport) this.payload;
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        } else {
            taskCompletionSource.trySetResult(crashReport);
        }
    }

    /**
     * Builds a version entry named by target, with a value chosen by the payload's kind. Kind 25
     * gives the app's targetSdkVersion, 26 its minSdkVersion, 27 the device form factor and any
     * other kind the installer. A null ApplicationInfo yields an empty value.
     */
    @Override
    public final Object createPlatformInfo(ComponentContext container) {
        String value;
        String libraryName = (String) this.target;
        AdCallbackHandler handler = (AdCallbackHandler) this.payload;
        Context context = (Context) container.get(Context.class);
        switch (handler.kind) {
            case 25: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                return new versions.LibraryVersion(libraryName, value);
            }
            case 26: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                return new versions.LibraryVersion(libraryName, value);
            }
            case 27: {
                int sdkInt = Build.VERSION.SDK_INT;
                // Checks run in order and the first match wins, so a device reporting both
                // television and watch features is reported as tv. Embedded is checked only on API
                // 26 and above, and no match gives an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                } else if (sdkInt >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                } else {
                    value = "";
                }
                return new versions.LibraryVersion(libraryName, value);
            }
            default: {
                String installerName = "";
                // A null installer package leaves the value empty. Otherwise the package name is
                // passed through FirebaseCommonRegistrar.a before it is stored.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    installerName = FirebaseCommonRegistrar.a(installerPackageName);
                }
                return new versions.LibraryVersion(libraryName, installerName);
            }
        }
    }

    /**
     * Wraps the manager, the billing result and the purchase update in a DispatchTask. On the main
     * looper it runs inline with no extra post; from any other thread it is queued on the
     * wrapper's mainHandler.
     */
    public final void runOnMainThread(billing.BillingOutcome result) {
        billing.Listener manager = (billing.Listener) this.target;
        updates.PurchaseUpdate productsCallback = (updates.PurchaseUpdate) this.payload;
        DispatchTask task = new DispatchTask(manager, result, productsCallback, 27);
        app.banner.AppContextWrapper mainThread = app.banner.AppContextWrapper.instance;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        mainThread.mainHandler.post(task);
    }

    /**
     * Hands one provider to two handlers, target first and then payload. An exception from the
     * first handler means the second is never called.
     */
    @Override
    public final void registerBoth(providers.ValueProvider provider) {
        providers.ProviderHandler firstHandler = (providers.ProviderHandler) this.target;
        providers.ProviderHandler secondHandler = (providers.ProviderHandler) this.payload;
        firstHandler.registerBoth(provider);
        secondHandler.registerBoth(provider);
    }

    /**
     * Kind 7 deletes the events whose _id is listed in payload, using one DELETE statement. An
     * empty iterable skips the database entirely. Any other kind reports dropped counts from a
     * HashMap payload.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 7:
                UploadWorker uploadWorker = (UploadWorker) this.target;
                Iterable eventIds = (Iterable) this.payload;
                eventstore.Channel channel = (eventstore.Channel) (eventstore.EventStore) uploadWorker.eventStore;
                if (eventIds.iterator().hasNext()) {
                    channel.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + eventstore.Channel.toInList(eventIds)).execute();
                    return null;
                }
                return null;
            default:
                UploadWorker uploadWorker2 = (UploadWorker) this.target;
                // Each map entry pairs a string key with a dropped-event count. Every entry is
                // recorded with the INVALID_PAYLOD reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    ((eventstore.Channel) (eventstore.MetricsRecorder) uploadWorker2.healthMetrics).recordDropped(((Integer) entry.getValue()).intValue(), metrics.DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Uses the same main-thread hand-off as runOnMainThread, for a PriceResultTask that carries
     * the price callback from payload, the flag and the list.
     */
    public final void notifyOnMainThread(boolean z5, ArrayList arrayList) {
        purchase.PriceCallback priceCallback = (purchase.PriceCallback) this.payload;
        PriceResultTask task = new PriceResultTask(priceCallback, z5, arrayList, 3);
        app.banner.AppContextWrapper mainThread = app.banner.AppContextWrapper.instance;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        mainThread.mainHandler.post(task);
    }

    /**
     * Runs when AppLovin SDK initialization completes and then releases the gate's queued work.
     * Off the main thread it posts a compat.DispatchTask wrapping the gate to AppGlobals.handler.
     * On the main thread it calls markReadyAndRun directly.
     */
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        SdkReadyGate sdkReadyGate = (SdkReadyGate) this.target;
        Context context = (Context) this.payload;
        AdConfig adConfig = AdConfig.INSTANCE;
        // The SDK is muted only when this AdConfig flag reads true. The default false leaves audio
        // settings unchanged.
        if (adConfig.getBoolean("6Hq29YsH", false)) {
            AppLovinSdk.getInstance(context).getSettings().setMuted(true);
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppGlobals appGlobals = AppGlobals.INSTANCE;
            compat.DispatchTask readyTask = new compat.DispatchTask(sdkReadyGate, 1);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                readyTask.run();
                return;
            } else {
                appGlobals.handler.post(readyTask);
                return;
            }
        }
        sdkReadyGate.markReadyAndRun();
    }

    @Override
    public final void onUserEarnedReward(rewards.EarnedReward reward) {
        // Forwards target, the payload string and the reward, cast to zzcdk, to the adapter's
        // static helper. A reward of any other class fails the cast.
        GoogleMediationAdapter.a((GoogleMediationAdapter) this.target, (String) this.payload, (zzcdk) reward);
    }

    /**
     * Ignores the success value. Under the store's lock it caches a completed task holding the
     * payload's snapshot, then returns another completed task with the same snapshot so the chain
     * continues with it.
     */
    @Override
    public final Task then(Object obj) {
        config.CachedConfigStore cacheStore = (config.CachedConfigStore) this.target;
        config.ConfigSnapshot snapshot = (config.ConfigSnapshot) this.payload;
        synchronized (cacheStore) {
            cacheStore.cachedTask = Tasks.forResult(snapshot);
        }
        return Tasks.forResult(snapshot);
    }

    /**
     * Records the fetch outcome in preferences and always returns the incoming task unchanged.
     * Success writes status -1 with date as the fetch time. A RemoteFetchException writes 2, and
     * any other exception writes 1. An unsuccessful task with no exception, such as a cancelled
     * one, writes nothing.
     */
    @Override
    public final Object then(Task task) {
        config.FetchCoordinator coordinator = (config.FetchCoordinator) this.target;
        Date date = (Date) this.payload;
        if (task.isSuccessful()) {
            config.FetchMetadata fetchMetadata = coordinator.metadata;
            synchronized (fetchMetadata.lock) {
                fetchMetadata.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                return task;
            }
        }
        Exception exception = task.getException();
        if (exception == null) {
            return task;
        }
        if (exception instanceof errors.RemoteFetchException) {
            config.FetchMetadata fetchMetadata = coordinator.metadata;
            synchronized (fetchMetadata.lock) {
                fetchMetadata.prefs.edit().putInt("last_fetch_status", 2).apply();
                return task;
            }
        }
        config.FetchMetadata fetchMetadata = coordinator.metadata;
        synchronized (fetchMetadata.lock) {
            fetchMetadata.prefs.edit().putInt("last_fetch_status", 1).apply();
            return task;
        }
    }
}
