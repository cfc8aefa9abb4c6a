/*
 * Runs a floating camera preview as a system overlay window, built when an intent with the "open"
 * extra arrives and both overlay and CAMERA permissions are held. onStartCommand inflates the
 * camera_view layout and sizes it to half the shorter real screen side. It places the view at the
 * top-left below the status bar and wires click, drag, resize and camera-control listeners, plus a
 * SourceHolder added to the CameraView's listener list. onCreate registers for accelerometer
 * events and EventBus and shows the foreground notification. onSensorChanged uses accelerometer
 * ticks to spot a display rotation, shrink the overlay if needed and restart the camera. A
 * CameraErrorEvent stops the service, and onDestroy detaches listeners and releases the camera,
 * overlay view and foreground state.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.myapplication.camera.cameraview.CameraView;
import com.gyf.immersionbar.OSUtils;

import preview.CameraController;

import app.ui2.AppUtils;

import app.banner.AppContextWrapper;
import app.banner.BaseEventService;
import app.banner.CameraControlListener;
import app.banner.FloatingViewTouchListener;
import app.banner.MirrorNotification;
import app.banner.SourceHolder;

import app.camera.settings.ToggleMode;

import events.CameraErrorEvent;
import events.PermissionDeniedEvent;

import app.tasks.ResizeTouchListener;

import app.overlay.OverlayPermission;

import compat.DispatchTask;

import org.greenrobot.eventbus.ThreadMode;

import screen.mirroring.screenmirroring.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraService extends BaseEventService implements SensorEventListener {
   /**
    * The preview size is 288 dp in pixels and the minimum is 80 dp in pixels; both are resolved
    * once through AppContextWrapper.instance when the class loads.
    */
   public static final int PREVIEW_SIZE_PX;
   public static final int MIN_PREVIEW_SIZE_PX;
   /**
    * Created with the service on the main thread; scheduleRefresh posts to it and onDestroy clears
    * it.
    */
   public final Handler handler = new Handler();
   /**
    * Shows the foreground notification in onCreate; onDestroy stops foreground only when the
    * shared counter MirrorNotification.nextNotificationId is at or below zero.
    */
   public MirrorNotification foregroundHelper;
   public WindowManager windowManager;
   public View previewView;
   public View closeButton;
   public View switchCameraButton;
   public View scaleButton;
   /**
    * Side of the square overlay, half the shorter real screen side; e.g. a 1080x2340 screen gives
    * 540.
    */
   public int previewSize;
   /**
    * Last display rotation seen, compared on each sensor event to detect a turn.
    */
   public int displayRotation;
   public SensorManager sensorManager;
   public float downRawX;
   public float downRawY;
   /**
    * Overlay's top-left in screen pixels, reset to (0, status bar height) whenever the overlay is
    * added.
    */
   public final PointF lastPosition = new PointF();
   /**
    * Null until onStartCommand builds the overlay and set back to null in onDestroy.
    */
   public CameraController cameraController;

   /**
    * Clearing every pending callback first means only the newest request survives: repeated calls
    * within 2 seconds restart the delay, and DispatchTask 25 runs once after the last one.
    */
   public final void scheduleRefresh() {
      this.handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new DispatchTask(this, 25), 2000L);
   }

   /**
    * EventBus delivers this on the main thread; stopping the service leads to onDestroy, which
    * releases the camera and overlay.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onCameraError(CameraErrorEvent event) {
      this.stopSelf();
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      this.windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
      // Baseline rotation is read before the sensor listener starts, so the first event triggers
      // nothing unless the screen has already turned.
      this.displayRotation = this.windowManager.getDefaultDisplay().getRotation();
      SensorManager sensorManager = (SensorManager)this.getSystemService(Context.SENSOR_SERVICE);
      this.sensorManager = sensorManager;
      // The accelerometer's frequent events are only a trigger to re-read the display rotation.
      sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
      // EventBus throws if the same subscriber registers twice, hence the check.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      this.foregroundHelper = new MirrorNotification(this);
      // If the notification cannot be shown the service stops itself; onDestroy still undoes the
      // sensor and EventBus registrations made above.
      if (!this.foregroundHelper.show()) {
         this.stopSelf();
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      // Drops the delayed task from scheduleRefresh so it cannot run after teardown.
      this.handler.removeCallbacksAndMessages(null);
      this.sensorManager.unregisterListener(this);
      // The SourceHolder is taken off the view's listener list before close and destroy, undoing
      // its addition in onStartCommand.
      if (this.cameraController != null) {
         CameraView cameraView = this.cameraController.cameraView;
         SourceHolder listener = (SourceHolder)this.cameraController.listener;
         cameraView.listeners.remove(listener);
         cameraView.close();
         cameraView.destroy();
         this.cameraController = null;
      }

      if (this.previewView != null) {
         View view = this.previewView;
         // Removal is tried only for an attached view; a failure is logged and ignored so the rest
         // of teardown still runs.
         if (view.getParent() != null) {
            try {
               this.windowManager.removeViewImmediate(view);
            } catch (Exception e) {
               e.printStackTrace();
               Log.i("djflskfdl", "removeFromParent: not attached");
            }
         }

         this.previewView = null;
      }

      if (this.foregroundHelper != null) {
         MirrorNotification helper = this.foregroundHelper;
         // FloatingService also raises and lowers this counter around its own notification, so
         // foreground is dropped only when the counter shows no remaining holder.
         if (MirrorNotification.nextNotificationId.get() <= 0) {
            helper.service.stopForeground(true);
         }
      }

   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      // Runs on every accelerometer event, but acts only when the rotation changed and an overlay
      // exists.
      int rotation = this.windowManager.getDefaultDisplay().getRotation();
      if (this.displayRotation != rotation && this.previewView != null) {
         this.displayRotation = rotation;
         if (rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3) {
            // Shrink the preview if it no longer fits the rotated screen, then reopen the camera
            ViewGroup.LayoutParams layoutParams = this.previewView.getLayoutParams();
            int width = layoutParams.width;
            int size = Math.min(AppUtils.getScreenWidth(this), AppUtils.getScreenHeight(this));
            // Example: a 540 px overlay on a screen whose shorter side is now 480 px becomes 240 x
            // 240; an overlay that still fits keeps its size.
            if (width > size) {
               width = (int)(size / 2.0F);
               layoutParams.height = width;
               layoutParams.width = width;
            }

            this.windowManager.updateViewLayout(this.previewView, layoutParams);
            // The flag is set before close() so the controller sees it while handling the close.
            this.cameraController.reopenOnClose = true;
            this.cameraController.cameraView.close();
         }
      }

   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      if (intent == null) {
         // A system restart with no intent does nothing.
         return START_NOT_STICKY;
      } else {
         // Only intents with "open" set to true do any work; others fall through to the superclass
         // result.
         if (intent.getBooleanExtra("open", false)) {
            OverlayPermission.instance().getClass();
            // Without overlay permission a PermissionDeniedEvent is posted for subscribers before
            // stopping; without CAMERA the service stops with no event.
            if (!OverlayPermission.hasOverlayPermission(this)) {
               EventBus.getDefault().post(new PermissionDeniedEvent());
               this.stopSelf();
               return super.onStartCommand(intent, flags, startId);
            }

            if (this.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
               this.stopSelf();
               return super.onStartCommand(intent, flags, startId);
            }

            // Builds the overlay only when there is no controller or its engine state is below 2.
            // Otherwise the current preview is kept; a closed one is released and replaced.
            if (this.cameraController == null || this.cameraController.cameraView.engine.state < 2) {
               // A previous controller's view is detached and destroyed and its overlay removed
               // before the new overlay replaces it.
               if (this.cameraController != null) {
                  CameraView oldView = this.cameraController.cameraView;
                  oldView.listeners.remove(this.cameraController.listener);
                  oldView.destroy();
                  this.windowManager.removeViewImmediate(this.previewView);
               }
               // The real size includes system bars; its shorter side sets previewSize below.
               int screenWidth = AppUtils.getRealScreenSize(this).x;
               int screenHeight = AppUtils.getRealScreenSize(this).y;
               int navigationBarHeight;
               // Height of a visible navigation bar, 0 when it is hidden or takes no screen space
               if (Settings.Global.getInt(this.getContentResolver(), "force_fsg_nav_bar", 0) == 0 && (!OSUtils.isEMUI() || (OSUtils.isEMUI3_x() ? Settings.System.getInt(this.getContentResolver(), "navigationbar_is_min", 0) : Settings.Global.getInt(this.getContentResolver(), "navigationbar_is_min", 0)) == 0)) {
                  Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                  DisplayMetrics metrics = new DisplayMetrics();
                  display.getRealMetrics(metrics);
                  int realHeight = metrics.heightPixels;
                  int realWidth = metrics.widthPixels;
                  DisplayMetrics metrics2 = new DisplayMetrics();
                  display.getMetrics(metrics2);
                  int visibleHeight = metrics2.heightPixels;
                  // Real and visible metrics are equal in both axes when no bar takes screen
                  // space, so the height is 0.
                  if (realWidth - metrics2.widthPixels <= 0 && realHeight - visibleHeight <= 0) {
                     navigationBarHeight = 0;
                  } else {
                     Resources res = this.getResources();
                     String resName;
                     // The framework keeps separate portrait and landscape bar heights.
                     if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        resName = "navigation_bar_height";
                     } else {
                        resName = "navigation_bar_height_landscape";
                     }

                     try {
                        // The dimension is looked up by name in the system resources; an
                        // identifier of 0 or a missing resource gives 0.
                        int identifier = Resources.getSystem().getIdentifier(resName, "dimen", "android");
                        if (identifier > 0) {
                           int appHeight = this.getResources().getDimensionPixelSize(identifier);
                           navigationBarHeight = Resources.getSystem().getDimensionPixelSize(identifier);
                           // When the system value is smaller, the app value is rescaled by the
                           // density ratio and rounded half away from zero; e.g. app 144 px at
                           // density 3.0 with system density 2.625 gives 144 * 2.625 / 3.0 =
                           // 126.0, then 126.5, cast to 126.
                           if (navigationBarHeight < appHeight) {
                              float appDensity = this.getResources().getDisplayMetrics().density;
                              float systemDensity = Resources.getSystem().getDisplayMetrics().density;
                              float scaledHeight = (float)appHeight * systemDensity / appDensity;
                              if (scaledHeight >= 0.0F) {
                                 scaledHeight += 0.5F;
                              } else {
                                 scaledHeight -= 0.5F;
                              }

                              navigationBarHeight = (int)scaledHeight;
                           }
                        } else {
                           navigationBarHeight = 0;
                        }
                     } catch (Resources.NotFoundException e) {
                        navigationBarHeight = 0;
                     }
                  }
               } else {
                  navigationBarHeight = 0;
               }

               // The status bar height becomes the initial y and, with the navigation bar height,
               // the inset given to the drag listener.
               int statusBarHeight = AppUtils.getStatusBarHeight(this);
               this.previewView = View.inflate(this, R.layout.camera_view, null);
               WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
               if (Build.VERSION.SDK_INT < 26) {
                  // From API 26 overlays must use TYPE_APPLICATION_OVERLAY.
                  layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
               } else {
                  layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
               }

               layoutParams.format = PixelFormat.RGBA_8888;
               // x and y count from the top-left corner.
               layoutParams.gravity = Gravity.TOP | Gravity.START;
               // Key input stays with the app underneath.
               layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
               layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
               layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
               // Example: a 1080x2340 real screen gives 540, used for both width and height.
               this.previewSize = (int)((float)Math.min(screenWidth, screenHeight) / 2.0F);
               layoutParams.width = this.previewSize;
               layoutParams.height = layoutParams.width;
               layoutParams.y = statusBarHeight;
               this.lastPosition.set(0.0F, (float)statusBarHeight);
               // The view is added before its children are looked up and the controller is built
               // on the R.id.preview CameraView.
               this.windowManager.addView(this.previewView, layoutParams);
               this.previewView.setOnClickListener(new CameraControlListener(this, 0));
               this.previewView.setOnTouchListener(new FloatingViewTouchListener(this, statusBarHeight, navigationBarHeight));
               this.cameraController = new CameraController((CameraView)this.previewView.findViewById(R.id.preview));
               // One CameraControlListener with code 1 serves both the close and switch buttons;
               // the overlay itself uses code 0.
               CameraControlListener controlListener = new CameraControlListener(this, 1);
               this.closeButton = this.previewView.findViewById(R.id.close);
               this.closeButton.setOnClickListener(controlListener);
               this.switchCameraButton = this.previewView.findViewById(R.id.switch_camera);
               this.switchCameraButton.setOnClickListener(controlListener);
               this.scaleButton = this.previewView.findViewById(R.id.scale);
               this.scaleButton.setOnTouchListener(new ResizeTouchListener(this, 2));
               CameraController cameraController = this.cameraController;
               // The SourceHolder takes the finished controller and goes into the same listener
               // list that onDestroy removes it from.
               cameraController.listener = new SourceHolder(cameraController);
               CameraView cameraView = cameraController.cameraView;
               SourceHolder listener = (SourceHolder)cameraController.listener;
               cameraView.listeners.add(listener);
               cameraView.setAudio(ToggleMode.OFF);
               // Posted on the view, so DispatchTask 24 runs on the UI thread after the current
               // message, once setup above is complete.
               cameraView.post(new DispatchTask(cameraView, 24));
               this.scheduleRefresh();
            }
         }

         return super.onStartCommand(intent, flags, startId);
      }
   }

   static {
      // Evaluated once when the class is first loaded.
      PREVIEW_SIZE_PX = AppUtils.dpToPx(AppContextWrapper.instance, 288.0F);
      MIN_PREVIEW_SIZE_PX = AppUtils.dpToPx(AppContextWrapper.instance, 80.0F);
   }
}
