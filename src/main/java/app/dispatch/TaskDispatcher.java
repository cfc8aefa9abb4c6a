/*
 * Routes many unrelated callbacks through one class: each instance stores a taskType and a
 * payload, and each callback casts payload to the type that callback needs. Where one method
 * serves several roles, a switch on taskType picks the branch, and unmatched values fall to that
 * switch's default. The work covers several areas: purchase results go to a callback, UI actions
 * open screens or refresh state, and SQLite event-store reads and cleanups run in transactions.
 * Event logs are sent as a gzip JSON POST, and tasks, futures and window insets are handled in the
 * remaining callbacks.
 */
package app.dispatch;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.a0_2;

import com.applovin.impl.m5_2;
import com.applovin.impl.sdk.d;
import com.applovin.impl.PaletteBinding;
import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.example.myapplication.BrowserMirrorActivity;
import com.example.myapplication.MainActivity;
import com.example.myapplication.SplashActivity;
import com.example.myapplication.SupportedDevicesActivity;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.vungle.ads.internal.ui.l_2;
import com.vungle.ads.internal.ui.view.m_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import backend.BackendOptions;
import backend.BackendResponse;

import logging.CctLogUtil;

import encoders.EncodingException;

import requests.LogRequest;
import requests.JsonParser;

import async.DeferredValue;
import async.JobHandle;

import futures.Completer;
import futures.Executable;

import components.ComponentFactory;
import components.ComponentSource;

import persistence.EventQueue;
import persistence.EventStore;
import persistence.MetricsStore;
import persistence.StoreOperation;
import metrics.DroppedEventsSummary;
import state.BuilderState;
import context.EventContext;
import priority.PriorityMapper;
import billing.BillingOutcome;
import purchases.PurchaseRecord;
import billing.PurchaseInfo;
import products.PriceListener;
import billing.Listener;
import ads.mediation.MultiCallback;
import ads.mediation.DispatchRunnable;
import app.banner.AppContextWrapper;
import encoding.EncoderConfigHolder;
import json.JsonEncoderConfig;
import json.JsonValueEncoder;
import functions.Mapper;
import sync.GuardedWork;
import providers.Provider;
import providers.ProviderHandler;
import natives.NativeComponentHolder;
import consent.ConsentState;
import results.CachedResult;
import results.ResultSource;
import uploads.StoreHolder;
import app.ui2.AppUtils;

/**
 * A given instance is only meaningful for the callbacks whose cast fits its payload; invoking any
 * other cast-based method throws ClassCastException.
 */
public final class TaskDispatcher
        implements Executable,
        Continuation,
        Mapper,
        d.b_2,
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        OnSuccessListener,
        OnApplyWindowInsetsListener,
        com.vungle.ads.internal.ui.view.b_2,
        GuardedWork,
        ComponentFactory,
        EventListener.Factory,
        ProviderHandler,
        SuccessContinuation {
    // Selects which behaviour the shared callback methods run.
    public final int taskType;
    // The object the selected behaviour acts on.
    public final Object payload;

    /**
     * The listener argument is not stored; only priceListener is kept, and later it is cast to
     * MultiCallback or PriceListener depending on which method runs.
     */
    public TaskDispatcher(Listener listener, PriceListener priceListener) {
        this.taskType = 7;
        payload = priceListener;
    }

    /**
     * Response code 0 counts as success; any other code reports failure with an empty list and
     * never reads the purchases.
     */
    public void onPurchasesUpdated(BillingOutcome billingResult, List purchases) {
        MultiCallback callback = (MultiCallback) payload;
        ArrayList<PurchaseInfo> purchaseInfos = new ArrayList<>();
        if (billingResult.responseCode == 0) {
            for (PurchaseRecord purchase : (List<PurchaseRecord>) purchases) {
                // A record without purchaseState defaults to 1 and is kept, so only an explicit
                // state of 4 is dropped; for example, states 1, 4 and 2 yield two PurchaseInfo
                // entries.
                if (purchase.json.optInt("purchaseState", 1) != 4) {
                    PurchaseInfo purchaseInfo = new PurchaseInfo();
                    purchaseInfo.token = purchase.getToken();
                    purchaseInfo.purchaseTime =
                            purchase
                                    .json
                                    .optLong(
                                            "purchaseTime");
                    purchaseInfo.products =
                            purchase.getProducts();
                    String TransactionID =
                            purchase
                                    .json
                                    .optString(
                                            "orderId");
                    // TextUtils.isEmpty is true for both null and "", so a missing order id always
                    // ends up as null rather than an empty string.
                    if (TextUtils.isEmpty(TransactionID)) {
                        TransactionID = null;
                    }

                    purchaseInfo.orderId = TransactionID;
                    purchaseInfos.add(purchaseInfo);
                }
            }
            // Success is reported even when every purchase was filtered out and the list is empty.
            callback.notifyOnMainThread(true, purchaseInfos);
        } else {
            callback.notifyOnMainThread(false, purchaseInfos);
        }
    }

    /**
     * Type 21 expects a MainActivity payload; every other type expects a SupportedDevicesActivity,
     * so a wrong pairing fails on the cast.
     */
    public void handleAction() {
        switch (this.taskType) {
            case 21: {
                MainActivity activity = (MainActivity) payload;
                activity.refreshState();
                return;
            }
            default: {
                SupportedDevicesActivity activity = (SupportedDevicesActivity) payload;
                // Nothing starts from an activity that is already finishing, which avoids
                // launching a screen or dialog from a closing one.
                if (!activity.isFinishing()) {
                    // With Wi-Fi on, the browser mirror screen opens; otherwise the user is shown
                    // the no-Wi-Fi dialog instead.
                    if (activity.wifiManager.isWifiEnabled()) {
                        activity.startActivity(new Intent(
                                activity, BrowserMirrorActivity.class));
                    } else {
                        activity.showNoWifiDialog();
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object input) {
        // Forwards payload as the first argument and the mapped input as the second, returning the
        // helper's result unchanged.
        return com.applovin.impl.sdk.ad.b_2
                .A((com.applovin.impl.sdk.ad.e_2) payload, (m5_2) input);
    }

    @Override
    public Object execute() {
        // Types 14, 15 and 16 handle store maintenance; any other type treats payload as a
        // BuilderState and loads event contexts.
        switch (this.taskType) {
            case 14: {
                EventStore eventStore = (EventStore) (MetricsStore) payload;
                BuilderState builderState = new BuilderState();
                builderState.value = null;
                builderState.source = new ArrayList<>();
                builderState.target = null;
                builderState.text = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                DroppedEventsSummary summary;
                try {
                    // Every dropped-event row is handed to readCursor with a handler built from
                    // the store, an empty map and a fresh builder state; the handler's result is
                    // the returned summary.
                    summary = (DroppedEventsSummary) EventStore.readCursor(database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new PaletteBinding(eventStore, map, builderState, 8));
                    // Success is marked only if readCursor returns normally; if it throws,
                    // endTransaction in the finally block rolls back and the exception propagates.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return summary;
            }
            case 15: {
                EventStore eventStore = (EventStore) (EventQueue) payload;
                // Worked example: clock time 10,000 and maxAge 3,000 give a cutoff of 7,000, which
                // the store operation receives along with mode 0.
                long cutoff = eventStore.clock.getTime() - eventStore.config.maxAge;
                return (Integer) eventStore.runInTransaction(
                        new StoreOperation(eventStore, cutoff, 0));
            }
            case 16: {
                EventStore eventStore = (EventStore) (MetricsStore) ((StoreHolder) payload).store;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // Both statements share one transaction, so clearing the dropped counts and
                    // stamping the upload time commit together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock value is concatenated directly into the SQL as a number.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                BuilderState builderState = (BuilderState) payload;
                // builderState.source must be the event queue; builderState.target receives each
                // loaded context afterwards.
                SQLiteDatabase database = ((EventStore) (EventQueue) builderState.source).getDatabase();
                database.beginTransaction();
                ArrayList list;
                try {
                    // The join with events keeps only contexts that still have at least one event,
                    // and distinct collapses repeats from contexts with many events.
                    Cursor cursor = database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]);
                    try {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            a0_2 contextBuilder = EventContext.builder();
                            // Column 0 (_id) is selected but not read; columns 1 to 3 fill the
                            // backend name, priority and extras.
                            contextBuilder.M(cursor.getString(1));
                            contextBuilder.d_2 = PriorityMapper.fromValue(cursor.getInt(2));
                            String extras = cursor.getString(3);
                            // Extras are stored as Base64 text; a null column stays null instead
                            // of being decoded.
                            contextBuilder.c_2 = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                            list.add(contextBuilder.c());
                        }
                    } finally {
                        // The cursor is closed even when building a context throws, before the
                        // transaction is ended.
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The target is called only after the transaction has ended, so its work runs
                // outside the database transaction.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    EventContext eventContext = (EventContext) list.get(i);
                    ((a0_2) builderState.target).L(eventContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void a(d.a_2 event) {
        // Passes payload and the event straight to a static helper.
        com.applovin.impl.sdk.e_2.d((com.applovin.impl.sdk.e_2) payload, event);
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) payload).countDown();
        return null;
    }

    /**
     * Sends the encoded log request as gzip-compressed JSON and maps the outcome to a response
     * holding a status, an optional redirect URL and a wait time.
     */
    public BackendResponse upload(a0_2 transportRequest) throws IOException {
        BackendOptions options = (BackendOptions) payload;
        URL url = (URL) transportRequest.b;
        String requestTag = CctLogUtil.createTag("CctTransportBackend");
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend options.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(options.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically; the handling of 301, 302 and 307 below returns
        // them to the caller instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        connection.setRequestProperty("Content-Encoding", "gzip");

        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) transportRequest.d_2;
        // The API key header is added only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream closes first and writes its trailer
        // before the connection's output stream closes.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            EncoderConfigHolder encoderHolder = options.encoderHolder;
            LogRequest logRequest = (LogRequest) transportRequest.c_2;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoderHolder.config;
            JsonValueEncoder encoder = new JsonValueEncoder(writer,
                    config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoder.encode(logRequest);
            encoder.finish();
            // Flushing pushes characters buffered in the writer into the gzip stream before it is
            // closed; without it the body could be truncated.
            encoder.output.flush();
        } catch (ConnectException | UnknownHostException e) {
            CctLogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            CctLogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        // Errors from reading the status are not caught here and propagate to the caller as
        // IOException.
        int responseCode = connection.getResponseCode();
        String statusTag = CctLogUtil.createTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        CctLogUtil.logFormatted(
                connection.getHeaderField("Content-Type"),
                "CctTransportBackend",
                "Content-Type: %s");

        CctLogUtil.logFormatted(
                connection.getHeaderField("Content-Encoding"),
                "CctTransportBackend",
                "Content-Encoding: %s");
        // For a redirect the Location header becomes the returned URL, with a wait time of 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(
                    responseCode, new URL(connection.getHeaderField("Location")), 0L);
        } else if (responseCode != 200) {
            // Any other non-200 code is returned as is, for example 404 gives status 404, no URL
            // and a wait of 0.
            return new BackendResponse(responseCode, null, 0L);
        } else {
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                // The parsed waitMillis is passed back to the caller in the 200 response.
                long waitMillis = JsonParser.parse(
                        new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                return new BackendResponse(responseCode, null, waitMillis);
            }
        }
    }

    @Override
    public Object getDelegate(ComponentSource source) {
        // The component source is ignored; the same payload is returned for every request.
        return payload;
    }

    @Override
    public EventListener create(Call call) {
        // Each call gets its listener from a static helper that receives the shared payload
        // listener and that call.
        return Util.a((EventListener) payload, call);
    }

    public void postToMainThread(Listener listener) {
        // The runnable carries the stored price listener and the supplied listener, using dispatch
        // code 14.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(14, (PriceListener) this.payload, listener);
        AppContextWrapper instance = AppContextWrapper.instance;
        // Calling getClass on the shared instance throws NullPointerException before any work if
        // the wrapper has not been set.
        instance.getClass();
        // On the main thread the runnable runs at once; from any other thread it is posted to the
        // main handler, so it always executes on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchRunnable.run();
        } else {
            instance.mainHandler.post(dispatchRunnable);
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The static flag is only ever set to true here and is never reset by this class.
        ConsentState.infoUpdated = true;
    }

    @Override
    public void a(float first, float second) {
        // Forwards payload and both floats to a static helper.
        m_2.a((m_2) payload, first, second);
    }

    @Override
    public void onNativeComponentAvailable(Provider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) payload;
        // The debug message is logged only when that tag's level is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider's component is stored in the holder's reference, making it visible to code
        // that reads that reference.
        holder.componentRef.set((NativeComponentHolder) provider.get());
    }

    @Override
    public Task then(Object value) {
        CachedResult cachedResult = (CachedResult) this.payload;
        ResultSource source = (ResultSource) value;
        // Returns an already completed task holding the cached payload, whatever value arrives.
        return Tasks.forResult(cachedResult);
    }

    @Override
    public void onSuccess(Object appSetIdInfo) {
        // Forwards payload and the received app set ID info to a static helper.
        com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) this.payload, (AppSetIdInfo) appSetIdInfo);
    }

    @Override
    public Object attachCompleter(Completer completer) {
        JobHandle job = (DeferredValue) this.payload;
        // The completion handler forwards the job's outcome to the completer; the returned string
        // is a fixed label, not a result.
        job.addCompletionHandler(false, true, new CompletionForwarder(0, completer, job));
        return "Deferred.asListenableFuture";
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Type 12 forwards to a static helper; any other type expects a SplashActivity payload.
        switch (this.taskType) {
            case 12:
                return l_2.a((l_2) this.payload, view, insetsCompat);
            default:
                SplashActivity splashActivity = (SplashActivity) this.payload;
                int navigationBarHeight = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                // Only a positive bottom inset is saved, so a height of 48 is stored while 0
                // leaves any earlier saved value untouched.
                if (navigationBarHeight > 0) {
                    AppUtils.saveInt(splashActivity, "_navigation_bar_height", navigationBarHeight);
                }
                // The insets are returned as received, so they still reach other handlers and
                // child views.
                return insetsCompat;
        }
    }

    /**
     * taskType must match the type that the methods above cast payload to.
     */
    public TaskDispatcher(Object payload, int taskType) {
        // The switches test types 12, 14, 15, 16 and 21, and the other constructor uses 7; any
        // other value reaches each switch's default branch.
        this.taskType = taskType;
        this.payload = payload;
    }
}
