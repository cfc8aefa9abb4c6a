/*
 * Defers work until the AppLovin SDK has finished initializing. runWhenReady runs a task at once
 * when ready; otherwise it queues the task and starts initialization on the first request only.
 * MultiCallback's onSdkInitialized then reaches markReadyAndRun, which sets initialized and runs
 * the queue in insertion order.
 */
package ads.mediation;

import android.content.Context;
import android.os.Looper;

import app.ads.AppGlobals;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import java.util.Collection;
import java.util.LinkedList;

public final class SdkReadyGate {
    public boolean initialized;
    public boolean initRequested;
    /**
     * Created lazily for the first queued task and cleared, not set to null, after draining.
     */
    public LinkedList pending;

    /**
     * Queued tasks run one after another on the calling thread before the queue is emptied.
     */
    public final void markReadyAndRun() {
        initialized = true;
        LinkedList queued = pending;
        if (queued != null) {
            for (Runnable runnable : (Collection<Runnable>) queued) {
                runnable.run();
            }
            pending.clear();
        }
    }

    public final void runWhenReady(Context context, Runnable runnable) {
        // Off the main thread, the call is wrapped in a kind 0 DispatchTask and posted to
        // AppGlobals.handler instead of touching the fields here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppGlobals appGlobals = AppGlobals.INSTANCE;
            DispatchTask dispatchTask = new DispatchTask(this, context, runnable, 0);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchTask.run();
                return;
            } else {
                appGlobals.handler.post(dispatchTask);
                return;
            }
        }
        if (initialized) {
            runnable.run();
            return;
        }
        if (pending == null) {
            pending = new LinkedList();
        }
        pending.add(runnable);
        // Later calls while initialization is in flight only queue their task and never start a
        // second initialization.
        if (initRequested) {
            return;
        }
        initRequested = true;
        AppLovinSdkInitializationConfiguration.Builder builder = AppLovinSdkInitializationConfiguration.builder(AppGlobals.sdkKey).setMediationProvider("max");
        AppLovinSdk.getInstance(context).initialize(builder.build(), new MultiCallback(0, this, context));
    }
}
