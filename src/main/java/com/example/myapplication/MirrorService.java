/*
 * Runs screen capture as a service. onStartCommand with type 1 takes the granted projection result
 * and sizes the capture to the real screen. startProjection then mirrors the screen onto a virtual
 * display whose surface feeds an ImageReader, and FrameListener receives the frames. The result
 * code and intent are kept in projectionData, so startProjection can request a fresh projection
 * after releaseProjection has cleared the old one. onCreate registers a Wi-Fi state receiver,
 * shows the notification and subscribes to EventBus, and onDestroy undoes each of these.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;

import app.platform.ReceiverCompat;

import app.json.ProjectionConsent;

import events.LanguageChangedEvent;

import app.banner.ActionRunnable;
import app.banner.BaseEventService;
import app.banner.ConfigChangeListener;
import app.banner.FrameListener;
import app.banner.MirrorHttpServer;
import app.banner.MirrorNotification;
import app.banner.ProjectionCallback;

import network.ReceiverRegistrar;

import receiver.StateReceiver;

import app.ui2.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MirrorService extends BaseEventService {
    /**
     * Static flags; onDestroy clears both.
     */
    public static boolean isCapturing;
    public static boolean isRunning;
    /**
     * Created without a looper argument, so it posts to the thread that constructs the service;
     * onDestroy and onLanguageChanged drop all its pending work.
     */
    public final Handler mainHandler = new Handler();
    public FrameListener imageListener;
    public ImageReader imageReader;
    public ConfigChangeListener configCallbacks;
    public MediaProjection mediaProjection;
    /**
     * Holds the result code and consent intent from the last successful start; startProjection
     * reads it only when no projection is held.
     */
    public ProjectionConsent projectionData;
    public ReceiverRegistrar receiverRegistrar;
    /**
     * Pixel size from AppUtils.getRealScreenSize, set before each start and used for both the
     * ImageReader and the virtual display.
     */
    public int screenHeight;
    public int screenWidth;
    public MirrorHttpServer httpServer;
    public VirtualDisplay virtualDisplay;
    public MirrorNotification notifHelper;
    /**
     * Keeps a failed createVirtualDisplay from retrying more than one nested level deep.
     */
    public boolean restarting;

    /**
     * releaseProjection nulls mediaProjection, so startProjection has to rebuild it from
     * projectionData; with no stored consent the restart captures nothing.
     */
    public final void restartProjection() {
        releaseProjection();
        startProjection();
    }

    public final void startProjection() {
        // A projection already held is reused; a new one is requested only when the field is null.
        MediaProjection projection = this.mediaProjection;
        if (projection == null) {
            try {
                if (this.projectionData == null) {
                    projection = null;
                } else {
                    MediaProjectionManager manager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    projection = manager.getMediaProjection(this.projectionData.code, (Intent) this.projectionData.payload);
                }
                this.mediaProjection = projection;
            } catch (Exception e) {
                e.printStackTrace();
                projection = null;
            }
        }
        if (projection != null) {
            // The callback's Handler binds to the thread calling startProjection.
            projection.registerCallback(new ProjectionCallback(), new Handler());
            // At most two images can be acquired from this reader at once.
            this.imageReader = ImageReader.newInstance(this.screenWidth, this.screenHeight, PixelFormat.RGBA_8888, 2);
            // A null handler delivers frame callbacks on the calling thread's looper.
            this.imageReader.setOnImageAvailableListener(this.imageListener, null);
            try {
                this.virtualDisplay = projection.createVirtualDisplay("test", this.screenWidth, this.screenHeight, 1, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.imageReader.getSurface(), null, new Handler());
            } catch (Exception e2) {
                e2.printStackTrace();
                // If the display cannot be created, everything is released and rebuilt once from
                // projectionData; the rebuild registers its own listener.
                if (!this.restarting) {
                    this.restarting = true;
                    restartProjection();
                    this.restarting = false;
                }
                return;
            }
            // Registered only after the display exists, so configuration changes are observed only
            // while capturing.
            this.configCallbacks = new ConfigChangeListener(this);
            registerComponentCallbacks(this.configCallbacks);
        }
    }

    public final void releaseProjection() {
        // Teardown closes the reader, then releases the display, then stops the projection,
        // nulling each field so a repeated call skips what is already gone.
        ImageReader reader = this.imageReader;
        if (reader != null) {
            reader.close();
            this.imageReader = null;
        }
        VirtualDisplay display = this.virtualDisplay;
        if (display != null) {
            display.release();
            this.virtualDisplay = null;
        }
        MediaProjection projection = this.mediaProjection;
        if (projection != null) {
            projection.stop();
            this.mediaProjection = null;
        }
        unregisterComponentCallbacks(this.configCallbacks);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;
        // Listens for Wi-Fi state changes while the service runs.
        ReceiverRegistrar registrar = new ReceiverRegistrar();
        // The registrar's fields are filled in directly before the receiver is registered.
        registrar.registered = new AtomicBoolean(false);
        registrar.context = this;
        registrar.receiver = new StateReceiver(registrar, 6);
        registrar.filter = new IntentFilter("android.net.wifi.STATE_CHANGE");
        this.receiverRegistrar = registrar;
        registrar.listener = this;
        IntentFilter filter = (IntentFilter) registrar.filter;
        StateReceiver receiver = (StateReceiver) registrar.receiver;
        Context context = (MirrorService) registrar.context;
        // getAndSet(true) lets the receiver register only once; onDestroy's getAndSet(false)
        // unregisters it only if this ran.
        if (!((AtomicBoolean) registrar.registered).getAndSet(true)) {
            // API 33 and above register through ReceiverCompat; older versions call
            // registerReceiver directly.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(context, receiver, filter);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        // If the notification cannot be shown, the service stops before the frame listener and
        // EventBus registration are set up.
        if (!(this.notifHelper = new MirrorNotification(this)).show()) {
            stopSelf();
            return;
        }
        FrameListener frameListener = new FrameListener();
        // The listener keeps a reference back to this service.
        frameListener.service = this;
        this.imageListener = frameListener;
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any language action still waiting to run.
        this.mainHandler.removeCallbacksAndMessages(null);
        isRunning = false;
        isCapturing = false;
        ReceiverRegistrar registrar = this.receiverRegistrar;
        // Unregisters only when the flag shows onCreate registered the receiver.
        if (((AtomicBoolean) registrar.registered).getAndSet(false)) {
            ((MirrorService) registrar.context).unregisterReceiver((StateReceiver) registrar.receiver);
        }
        releaseProjection();
        // Foreground state is removed only when the static notification counter is zero or less.
        if (MirrorNotification.nextNotificationId.get() <= 0) {
            this.notifHelper.service.stopForeground(true);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(LanguageChangedEvent event) {
        // Clearing before posting debounces rapid changes: events at 0 ms and 400 ms give a single
        // ActionRunnable run at 1400 ms.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler.postDelayed(new ActionRunnable(this, 1), 1000);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns START_NOT_STICKY without touching the projection.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Type 1 starts capturing with the granted projection, -1 stops the service.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            // The consent intent and result code come from the screen-capture permission request.
            Intent data = intent.getParcelableExtra("data");
            int resultCode = intent.getIntExtra("resultCode", 0);
            try {
                // A capture already running is released first. The new projection is obtained
                // before startProjection, so startProjection uses it instead of requesting one.
                releaseProjection();
                // Requested directly, so the projectionData branch in startProjection is skipped.
                this.mediaProjection = ((MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(resultCode, data);
                this.screenWidth = AppUtils.getRealScreenSize(this).x;
                this.screenHeight = AppUtils.getRealScreenSize(this).y;
                startProjection();
                // Stored only after the start returns without throwing, so a failed request keeps
                // the previous consent.
                this.projectionData = new ProjectionConsent(10);
                this.projectionData.payload = data;
                this.projectionData.code = resultCode;
            } catch (Exception e) {
                // A token the system refuses (SecurityException) leaves the service without capture.
                e.printStackTrace();
            }
        } else if (type == -1) {
            stopSelf();
        }
        // Every other type, including the default 0, goes straight to the superclass result.
        return super.onStartCommand(intent, flags, startId);
    }
}
