/*
 * Carries out one of many small deferred actions, chosen by actionType in run(), on the target and
 * argument objects it was built with; the meaning and the cast type of both fields differ per
 * case. The actions include sending ad requests to a remote loader, rewriting and pinging click
 * URLs, applying camera settings on a legacy camera, dispatching camera errors, routing connection
 * and sign-in results for a Play services API client, and re-posting a settle step for
 * swipe-to-dismiss. Cases 27 and 28 share state on a ServiceConnectionManager: 27 queues work and
 * starts binding, and 28 runs once the binder arrives, storing the service and flushing that
 * queue. Case 11 posts a new instance of type 13 to the camera view's UI handler, so camera error
 * listeners run on that thread rather than the engine's.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.lifecycle.a0_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import adcore.AdServices;
import adlog.AdLogger;

import apiclient.ApiTaskRunner;
import apiclient.ClientConnectionCallbacks;

import app.banner.CameraEventListener;
import app.camera.settings.CameraFacing;
import app.camera.settings.FlashMode;
import app.camera.settings.ShutterSound;
import app.camera.settings.WhiteBalance;
import app.runnables.AdRequestData;
import app.runnables.AdRequestMapper;
import app.runnables.FlagRegistry;
import app.shared.CacheStore;
import app.tagging.SignalCollector;
import app.tagging.TaggingJsInterface;
import app.tagging.TaskFactory;
import app.utils.TaskArgument;

import cameraengine.BaseCameraEngine;
import cameraengine.CameraEngineException;
import cameraengine.CameraOpenedEvent;
import cameraengine.EngineCallbacks;
import cameraengine.EngineRunnable;
import cameraengine.LegacyCameraEngine;

import events.CameraErrorEvent;

import cameralog.CameraLogger;

import com.example.myapplication.camera.cameraview.CameraView;
import com.google.android.gms.common.api.internal.n0_2;
import com.google.android.gms.common.internal.e0_2;
import com.google.android.gms.common.internal.s0_2;
import com.google.android.gms.internal.ads.zzbbe;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcaq;
import com.google.android.gms.internal.ads.zzdvv;
import com.google.android.gms.internal.ads.zzeaj;
import com.google.android.gms.internal.ads.zzfma;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import behavior.SwipeDismissBehavior;

import constraints.ConstraintController;

import dialog.ConnectionStatus;

import dragging.DragHelper;

import org.greenrobot.eventbus.EventBus;

import executors.ResultContinuation;
import executors.SerialTaskQueue;

import function.ValueConsumer;

import futures.FutureResult;

import hsdp.HsdpClient;
import hsdp.HsdpServiceConnection;
import hsdp.ServiceConnectionManager;
import hsdp.SessionCallback;

import hsdpservice.HsdpService;
import hsdpservice.HsdpServiceProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import compat.ActivityRecreator;
import compat.RecreationCallbacks;

import signin.SignInResponse;

import trackers.StateTracker;

import widget.Stub;

import workresult.RetryResult;

/**
 * Runnable that performs one of several deferred actions, selected by {@code actionType}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Second operand; several cases use it as the object acted on, while others use it as the
     * value passed in.
     */
    public final Object argument;
    /**
     * Picks the branch in run(); values 0 to 28 have their own case, and any other value falls to
     * the default branch.
     */
    public final int actionType;
    public final Object target;

    public ActionRunnable(int actionType, Object target, Object argument) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The boolean is ignored; the only difference from the first constructor is parameter order,
     * with argument first and target second.
     */
    public ActionRunnable(Object argument, boolean unused, Object target, int actionType) {
        this.actionType = actionType;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Used by type 28, where target is the HsdpServiceConnection and argument is the IBinder
     * handed to it; turns the binder into the service interface and stores it on the manager
     * before anything else, because queued tasks and later type 27 calls read manager.service.
     */
    private final void onServiceConnected() {
        HsdpServiceConnection connection = (HsdpServiceConnection) this.target;
        ServiceConnectionManager manager = (ServiceConnectionManager) connection.manager;
        manager.service = (IInterface) manager.interfaceFactory.asInterface((IBinder) this.argument);
        Log.i("ServiceConnMgrImpl", "notifyOnConnected");
        Iterator<HsdpClient> it = ((CopyOnWriteArrayList<HsdpClient>) manager.clients).iterator();
        while (it.hasNext()) {
            HsdpClient hsdpClient = it.next();
            hsdpClient.getClass();
            Log.i("HsdpClientImpl", "HSDP bound service connected");
        }
        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
            Log.i("ServiceConnMgrImpl", "linkToDeath");
        }
        try {
            IInterface iInterface = manager.service;
            iInterface.getClass();
            // A failure to register the death recipient is only logged; the connection is still
            // treated as live and the queued tasks still run.
            iInterface.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
        }
        // Binding is cleared before the flush, so a type 27 call arriving from now on sees a
        // non-null service and runs its task at once instead of queueing it.
        manager.binding = false;
        // Tasks run while the pendingTasks lock is held, so a type 27 call on another thread that
        // wants to queue waits until the loop and the clear finish; without the lock, a task added
        // between the loop and clear() would be dropped unrun.
        synchronized (manager.pendingTasks) {
            ArrayList pendingTasks = manager.pendingTasks;
            int size = pendingTasks.size();
            int index = 0;
            while (index < size) {
                Object task = pendingTasks.get(index);
                index++;
                ((Runnable) task).run();
            }
            manager.pendingTasks.clear();
        }
    }

    @Override
    public final void run() {
        // Loop counter used only by case 16.
        int index = 0;
        switch (actionType) {
            // Converts the request data using the loader's context and sends it to the remote
            // loader service; a RemoteException is logged and the load is not retried.
            case 0:
                AdRequestLoader adLoader = (AdRequestLoader) this.target;
                AdRequestData requestData = (AdRequestData) this.argument;
                try {
                    adLoader.adLoaderService.zze(AdRequestMapper.convert(adLoader.context, requestData));
                    return;
                } catch (RemoteException e) {
                    AdLogger.error("Failed to load ad.", e);
                    return;
                }
            // An IllegalStateException from the delegate is sent to the exception reporter with
            // the tag "BaseAdView.loadAd" and swallowed, so the caller does not see it.
            case 1:
                AdLoadRequest loadRequest = (AdLoadRequest) this.argument;
                AdViewBase adView = (AdViewBase) this.target;
                try {
                    adView.delegate.loadAd(loadRequest.requestData);
                    return;
                } catch (IllegalStateException e) {
                    zzcaq.zza(adView.getContext()).zzh(e, "BaseAdView.loadAd");
                    return;
                }
            // The argument is a holder array; only element 0 is read, and a null there means
            // nothing is passed to the result sink.
            case 2:
                SignalCollector signalCollector = (SignalCollector) this.target;
                zzdvv[] zzdvvArr = (zzdvv[]) this.argument;
                signalCollector.getClass();
                if (zzdvvArr[0] != null) {
                    signalCollector.resultSink.zzc(zzhcy.zza(zzdvvArr[0]));
                    return;
                }
                return;
            // Records a click: the URL gets a click signal appended and is then pinged. When the
            // flag is on and a click helper exists, the helper rewrites the URI; otherwise the
            // signal generator does.
            case 3:
                TaggingJsInterface jsInterface = (TaggingJsInterface) this.target;
                String url = (String) this.argument;
                WebView webView = jsInterface.webView;
                Context context = jsInterface.context;
                Uri uri = Uri.parse(url);
                try {
                    if (((Boolean) FlagRegistry.INSTANCE.flagReader.zzd(zzbjg.zznH)).booleanValue()) {
                        zzfma clickUrlHelper = jsInterface.clickUrlHelper;
                        if (clickUrlHelper != null) {
                            uri = clickUrlHelper.zza(uri, context, webView, null);
                            jsInterface.urlPinger.zzb(uri.toString(), null, null, null);
                            return;
                        }
                    }
                    uri = jsInterface.signalGenerator.zzd(uri, context, webView, null);
                    jsInterface.urlPinger.zzb(uri.toString(), null, null, null);
                    return;
                } catch (zzbbe e) {
                    AdLogger.warn("Failed to append the click signal to URL: ", e);
                    AdServices.INSTANCE.exceptionReporter.zzh(e, "TaggingLibraryJsInterface.recordClick");
                }
                jsInterface.urlPinger.zzb(uri.toString(), null, null, null);
                return;
            // Stores the argument as the activity that the recreation callbacks track.
            case 4:
                RecreationCallbacks recreationCallbacks = (RecreationCallbacks) this.target;
                recreationCallbacks.activity = this.argument;
                return;
            case 5:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.argument);
                return;
            // Stops the activity through reflection, preferring the method that takes a reason
            // string and falling back to the two-argument one when that method was not found.
            case 6:
                Object activity = this.argument;
                Object receiver = this.target;
                try {
                    Method method = ActivityRecreator.stopWithReasonMethod;
                    if (method != null) {
                        method.invoke(receiver, activity, false, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRecreator.stopMethod.invoke(receiver, activity, false);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only a RuntimeException of exactly that class whose message starts with
                    // "Unable to stop" is rethrown; subclasses and other messages are swallowed,
                    // and any other Throwable is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            // Cases 7, 8 and 10 share one pattern, with the engine in argument and the setting in
            // target: read the current parameters, apply the setting to that copy, and write them
            // back only when the apply method returns true, which skips a setParameters call when
            // nothing is applied.
            case 7:
                LegacyCameraEngine shutterEngine = (LegacyCameraEngine) this.argument;
                Camera.Parameters parameters = shutterEngine.camera.getParameters();
                if (shutterEngine.applyShutterSound(parameters, (ShutterSound) this.target)) {
                    shutterEngine.camera.setParameters(parameters);
                    return;
                }
                return;
            case 8:
                LegacyCameraEngine flashEngine = (LegacyCameraEngine) this.argument;
                Camera.Parameters flashParameters = flashEngine.camera.getParameters();
                if (flashEngine.applyFlashMode(flashParameters, (FlashMode) this.target)) {
                    flashEngine.camera.setParameters(flashParameters);
                    return;
                }
                return;
            // When the engine needs a restart, a restart runnable of engine type 2 is scheduled
            // and the new facing is not stored here; the facing field is set only when no restart
            // is needed.
            case 9:
                LegacyCameraEngine facingEngine = (LegacyCameraEngine) this.argument;
                if (facingEngine.needsRestart()) {
                    BaseCameraEngine.LOG.log(1, "Restart:", "posting runnable");
                    facingEngine.orchestrator.schedule(new EngineRunnable(facingEngine, 2));
                    return;
                } else {
                    facingEngine.facing = (CameraFacing) this.target;
                    return;
                }
            case 10:
                LegacyCameraEngine balanceEngine = (LegacyCameraEngine) this.argument;
                Camera.Parameters balanceParameters = balanceEngine.camera.getParameters();
                if (balanceEngine.applyWhiteBalance(balanceParameters, (WhiteBalance) this.target)) {
                    balanceEngine.camera.setParameters(balanceParameters);
                    return;
                }
                return;
            // The engine is notified first, then the error is logged, then listener delivery is
            // posted to the view's UI handler as a type 13 runnable. The four-argument constructor
            // places callbacks in argument and the exception in target, which is the layout case
            // 13 reads.
            case 11:
                BaseCameraEngine cameraEngine = (BaseCameraEngine) this.argument;
                cameraEngine.onErrorOccurred();
                EngineCallbacks callbacks = cameraEngine.callback;
                CameraView cameraView = (CameraView) callbacks.secondary;
                CameraEngineException exception = (CameraEngineException) this.target;
                ((CameraLogger) callbacks.primary).log(1, "dispatchError", exception);
                cameraView.uiHandler.post(new ActionRunnable(callbacks, false, exception, 13));
                return;
            case 12:
                CameraView openedCameraView = (CameraView) ((EngineCallbacks) this.argument).secondary;
                CameraOpenedEvent openedEvent = (CameraOpenedEvent) this.target;
                Iterator iterator = openedCameraView.extraListeners.iterator();
                if (iterator.hasNext()) {
                    // listeners of this kind cannot be notified here
                    iterator.next().getClass();
                    throw new ClassCastException();
                }
                // Reached only when extraListeners is empty.
                openedEvent.dispatch();
                return;
            // Runs on the UI handler. Each registered listener causes one stack-trace print and
            // one CameraErrorEvent on the default EventBus; with two listeners, the trace prints
            // twice and two events are posted, and with none, nothing is posted.
            case 13:
                EngineCallbacks errorCallbacks = (EngineCallbacks) this.argument;
                CameraView errorCameraView = (CameraView) errorCallbacks.secondary;
                Iterator<CameraEventListener> it = ((CopyOnWriteArrayList<CameraEventListener>) errorCameraView.listeners).iterator();
                while (it.hasNext()) {
                    CameraEventListener listener = it.next();
                    CameraEngineException error = (CameraEngineException) this.target;
                    listener.getClass();
                    error.printStackTrace();
                    EventBus.getDefault().post(new CameraErrorEvent());
                }
                return;
            case 14:
                ApiTaskRunner.run((ApiTaskRunner) this.argument, (TaskArgument) this.target);
                return;
            // The factory is called here; if call() throws, the exception goes to the completion
            // source in argument. Otherwise this runnable is handed to the continuation, which
            // gives it access to target and argument.
            case 15:
                try {
                    Task task = (Task) ((TaskFactory) this.target).call();
                    task.continueWith(new ResultContinuation(this));
                    return;
                } catch (Exception e) {
                    ((TaskCompletionSource) this.argument).setException(e);
                    return;
                }
            // Copies the tracker's current state into every controller in list order and fires
            // each controller's callback with that value.
            case 16:
                ArrayList controllers = (ArrayList) this.target;
                StateTracker tracker = (StateTracker) this.argument;
                int size = controllers.size();
                while (index < size) {
                    ConstraintController controller = (ConstraintController) controllers.get(index);
                    controller.currentValue = tracker.currentState;
                    controller.updateCallback(controller.callback, controller.currentValue);
                    index++;
                }
                return;
            // Handles a connection result for the client registered under apiKey; if no client is
            // registered for that key, the result is dropped.
            case 17:
                ConnectionStatus status = (ConnectionStatus) this.target;
                ClientConnectionCallbacks connectionCallbacks = (ClientConnectionCallbacks) this.argument;
                com.google.android.gms.common.api.g client = (com.google.android.gms.common.api.g) connectionCallbacks.client;
                com.google.android.gms.common.api.internal.f0_2 apiClient = (com.google.android.gms.common.api.internal.f0_2) ((com.google.android.gms.common.api.internal.h) connectionCallbacks.apiManager).j
                        .get((com.google.android.gms.common.api.internal.a_2) connectionCallbacks.apiKey);
                if (apiClient != null) {
                    // Error code 0 means success. On success the connection is marked, and the
                    // service is fetched now unless sign-in is required, in which case it waits
                    // for the account accessor that case 19 stores.
                    if (status.errorCode == 0) {
                        connectionCallbacks.connected = true;
                        if (client.requiresSignIn()) {
                            if (connectionCallbacks.connected) {
                                com.google.android.gms.common.internal.n_2 accountAccessor = (com.google.android.gms.common.internal.n_2) connectionCallbacks.accountAccessor;
                                // A null accessor means sign-in has not finished yet; case 19
                                // fetches the service when it stores the accessor and sees
                                // connected set.
                                if (accountAccessor != null) {
                                    client.getRemoteService(accountAccessor, (Set) connectionCallbacks.scopes);
                                    return;
                                }
                            }
                            return;
                        }
                        try {
                            client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            return;
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            client.disconnect("Failed to get service from broker.");
                            apiClient.m(new ConnectionStatus(10, null, null), null);
                            return;
                        }
                    }
                    apiClient.m(status, null);
                    return;
                }
                return;
            // A null listener, or one whose notification throws a RuntimeException, triggers the
            // failure callback; the exception is then rethrown after that callback.
            case 18:
                com.google.android.gms.common.api.internal.o_2 listenerHolder = (com.google.android.gms.common.api.internal.o_2) this.target;
                com.google.android.gms.common.api.internal.n_2 notifier = (com.google.android.gms.common.api.internal.n_2) this.argument;
                Object listener = listenerHolder.b;
                if (listener == null) {
                    notifier.onNotifyListenerFailed();
                    return;
                }
                try {
                    notifier.notifyListener(listener);
                    return;
                } catch (RuntimeException e) {
                    notifier.onNotifyListenerFailed();
                    throw e;
                }
            // Handles a sign-in response. Every path that reaches the end disconnects the
            // coordinator's client, and the early-return failure path does the same.
            case 19:
                n0_2 signInCoordinator = (n0_2) this.argument;
                SignInResponse signInResponse = (SignInResponse) this.target;
                ConnectionStatus result = signInResponse.connectionResult;
                if (result.errorCode == 0) {
                    com.google.android.gms.common.internal.y_2 accountResponse = signInResponse.accountResponse;
                    e0_2.h(accountResponse);
                    ConnectionStatus accountStatus = accountResponse.c;
                    // The sign-in itself succeeded, but resolving the account failed; that account
                    // status, not the sign-in status, is reported as the failure.
                    if (accountStatus.errorCode != 0) {
                        String statusText = String.valueOf(accountStatus);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(statusText), exc);
                        signInCoordinator.g.onConnectionFailed(accountStatus);
                        signInCoordinator.f.disconnect();
                        return;
                    }
                    ClientConnectionCallbacks connectionListener = signInCoordinator.g;
                    IBinder iBinder = accountResponse.b;
                    com.google.android.gms.common.internal.n_2 accessor = null;
                    // A binder from this process yields its local interface directly; any other
                    // binder is wrapped in a proxy. A null binder leaves the accessor null.
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof com.google.android.gms.common.internal.n_2) {
                            accessor = (com.google.android.gms.common.internal.n_2) queryLocalInterface;
                        } else {
                            accessor = new s0_2(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set set = signInCoordinator.d;
                    connectionListener.getClass();
                    // A missing accessor or a null scope set is reported as a failure with status
                    // code 4.
                    if (accessor == null || set == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionListener.onConnectionFailed(new ConnectionStatus(4, null, null));
                    } else {
                        connectionListener.accountAccessor = accessor;
                        connectionListener.scopes = set;
                        // Together with case 17, the service is fetched by whichever of the two
                        // results arrives second: this branch needs connected to be set already,
                        // and case 17 needs the accessor stored here.
                        if (connectionListener.connected) {
                            ((com.google.android.gms.common.api.g) connectionListener.client).getRemoteService(accessor, set);
                        }
                    }
                } else {
                    signInCoordinator.g.onConnectionFailed(result);
                }
                signInCoordinator.f.disconnect();
                return;
            // While the drag helper still reports settling, this same runnable posts itself for
            // the next animation frame; it stops once settling ends or the behavior has no helper.
            case 20:
                DragHelper dragHelper = ((SwipeDismissBehavior) this.argument).a;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) this.target;
                    view.postOnAnimation(this);
                    return;
                }
                return;
            // The finally block schedules the next queued task even when this one throws, so one
            // failing task does not stall the queue.
            case 21:
                SerialTaskQueue taskQueue = (SerialTaskQueue) this.target;
                try {
                    ((Runnable) this.argument).run();
                    return;
                } finally {
                    taskQueue.scheduleNext();
                }
            case 22:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.argument;
                // The flag check and the result hand-off happen inside the same lock, so the flag
                // cannot change between them.
                synchronized (constraintTrackingWorker.g) {
                    if (constraintTrackingWorker.h) {
                        constraintTrackingWorker.i.h(new RetryResult());
                    } else {
                        constraintTrackingWorker.i.j((FutureResult) this.target);
                    }
                }
                return;
            // If the store holds no stub, the typeface is dropped.
            case 23:
                CacheStore cacheStore = (CacheStore) this.target;
                Typeface typeface = (Typeface) this.argument;
                Stub stub = (Stub) cacheStore.target;
                if (stub != null) {
                    stub.applyTypeface(typeface);
                    return;
                }
                return;
            case 24:
                ((ValueConsumer) this.target).accept(this.argument);
                return;
            // Records the elapsed milliseconds since the start value under "cld_r"; for a start of
            // 1000 and a current elapsedRealtime of 1250, it records 250.
            case 25:
                zzeaj zzeajVar = (zzeaj) this.target;
                Long start = (Long) this.argument;
                AdServices.INSTANCE.clock.getClass();
                androidx.recyclerview.widget.NativeBannerRefreshLoad.j(zzeajVar, "cld_r", SystemClock.elapsedRealtime() - start.longValue());
                return;
            // The view is removed only if it still has a parent, which avoids a second removal. A
            // RuntimeException from the window manager is logged, and the panel's field is cleared
            // in either case.
            case 26:
                a0_2 loadingPanel = (a0_2) this.target;
                View panelView = (View) this.argument;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    if (panelView.getParent() != null) {
                        ((WindowManager) loadingPanel.c_2).removeView(panelView);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                loadingPanel.d_2 = null;
                return;
            case 27:
                ServiceConnectionManager connectionManager = (ServiceConnectionManager) this.target;
                Runnable runnable = (Runnable) this.argument;
                // There are three states: bound (service set, not binding) runs the task now;
                // binding queues it for case 28; neither queues it and starts binding. The binding
                // check comes first, so it wins if both happen to be true.
                if (connectionManager.service != null || connectionManager.binding) {
                    if (connectionManager.binding) {
                        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                            Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                        }
                        ArrayList tasksWhileBinding = connectionManager.pendingTasks;
                        synchronized (tasksWhileBinding) {
                            tasksWhileBinding.add(runnable);
                        }
                        return;
                    }
                    runnable.run();
                    return;
                }
                if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                    Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
                }
                // The task is queued before bindService, so it is already in the list when the
                // connection callback flushes it.
                ArrayList tasksBeforeBind = connectionManager.pendingTasks;
                synchronized (tasksBeforeBind) {
                    tasksBeforeBind.add(runnable);
                }
                HsdpServiceConnection serviceConnection = new HsdpServiceConnection(connectionManager, 0);
                connectionManager.connection = serviceConnection;
                connectionManager.binding = true;
                // The flags request that the service be created if needed and bound with raised
                // importance.
                if (connectionManager.context.bindService(connectionManager.intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
                    return;
                }
                if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                // On bind failure, binding is cleared and every queued task is discarded without
                // running, including tasks queued earlier while a bind was in progress.
                connectionManager.binding = false;
                ArrayList droppedTasks = connectionManager.pendingTasks;
                synchronized (droppedTasks) {
                    droppedTasks.clear();
                    return;
                }
            case 28:
                onServiceConnected();
                return;
            // Any unlisted actionType ends up here. If the client has a service, the bundle and
            // session callback are written into a parcel and sent as transaction 4. If the service
            // is null, the call is skipped silently.
            default:
                HsdpClient hsdpClient = (HsdpClient) this.target;
                Bundle bundle = (Bundle) this.argument;
                hsdpClient.getClass();
                try {
                    HsdpService hsdpService = (HsdpService) hsdpClient.connectionManager.service;
                    if (hsdpService != null) {
                        SessionCallback sessionCallback = hsdpClient.sessionCallback;
                        zza proxy = (HsdpServiceProxy) hsdpService;
                        Parcel parcel = proxy.zza();
                        zzc.zzc(parcel, bundle);
                        zzc.zzd(parcel, sessionCallback);
                        proxy.zzb(4, parcel);
                    }
                    return;
                } catch (DeadObjectException e) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                    return;
                } catch (RemoteException e) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e);
                    return;
                }
        }
    }

    /**
     * Always builds a type 20 runnable for the swipe-dismiss settle loop; requestFocus is ignored.
     */
    public ActionRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean requestFocus) {
        this.actionType = 20;
        this.argument = swipeDismissBehavior;
        this.target = view;
    }
}
