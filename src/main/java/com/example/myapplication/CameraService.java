package com.example.myapplication;

import android.content.Intent;
import android.content.res.Resources;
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

/**
 * Foreground service that shows a floating camera preview window. Sensor events are used only to
 * notice display rotation changes.
 */
public class CameraService extends BaseEventService implements SensorEventListener {
   public static final int PREVIEW_SIZE_DP;
   public static final int MIN_PREVIEW_SIZE_DP;
   public final Handler handler = new Handler();
   public MirrorNotification foregroundHelper;
   public WindowManager windowManager;
   public View previewView;
   public View closeButton;
   public View switchCameraButton;
   public View scaleButton;
   public int previewSize;
   public int displayRotation;
   public SensorManager sensorManager;
   public float downRawX;
   public float downRawY;
   public final PointF lastPosition = new PointF();
   public CameraController cameraController;

   /**
    * Removes every pending callback and message on this handler, not only an earlier refresh.
    * Repeated calls restart the 2 s delay.
    */
   public final void scheduleRefresh() {
      Handler handler = this.handler;
      handler.removeCallbacksAndMessages((Object)null);
      handler.postDelayed(new DispatchTask(this, 25), 2000L);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onCameraError(CameraErrorEvent event) {
      this.stopSelf();
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      this.windowManager = (WindowManager)this.getSystemService("window");
      // Starting rotation, so onSensorChanged reacts only to a real change.
      this.displayRotation = this.windowManager.getDefaultDisplay().getRotation();
      SensorManager sensorManager = (SensorManager)this.getSystemService("sensor");
      this.sensorManager = sensorManager;
      // Sensor type 1 is the accelerometer and rate 1 is SENSOR_DELAY_GAME. Its frequent events
      // are only a trigger to re-read the display rotation.
      sensorManager.registerListener((SensorEventListener)this, sensorManager.getDefaultSensor(1), 1);
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      this.foregroundHelper = new MirrorNotification(this);
      // Without the foreground notification the service stops itself.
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

      Handler handler = this.handler;
      handler.removeCallbacksAndMessages((Object)null);
      this.sensorManager.unregisterListener((SensorEventListener)this);
      if (this.cameraController != null) {
         CameraView cameraView = (CameraView)this.cameraController.cameraView;
         SourceHolder listener = (SourceHolder)this.cameraController.listener;
         // The same SourceHolder registered in onStartCommand is detached before the view is
         // closed and destroyed.
         cameraView.listeners.remove(listener);
         cameraView.close();
         cameraView.destroy();
         this.cameraController = null;
      }

      if (this.previewView != null) {
         View view = this.previewView;
         // Removal is tried only for an attached view. The catch lets onDestroy finish if the
         // window manager still rejects it.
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
         // The shared notification is kept while the counter is above zero. FloatingService holds
         // one count while it runs, so stopping the camera alone leaves that notification up.
         if (MirrorNotification.nextNotificationId.get() <= 0) {
            helper.service.stopForeground(true);
         }
      }

   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      int rotation = this.windowManager.getDefaultDisplay().getRotation();
      // Acts only on an actual rotation change while a preview window exists.
      if (this.displayRotation != rotation && this.previewView != null) {
         this.displayRotation = rotation;
         if (rotation == 0 || rotation == 1 || rotation == 2 || rotation == 3) {
            // Shrink the preview if it no longer fits the rotated screen, then reopen the camera
            ViewGroup.LayoutParams layoutParams = this.previewView.getLayoutParams();
            int width = layoutParams.width;
            int size = Math.min(AppUtils.getScreenWidth(this), AppUtils.getScreenHeight(this));
            // Shrinks only when wider than the shorter screen side, then to half of it. On a
            // 1080x2340 screen the preview becomes 540 px square.
            if (width > size) {
               width = (int)(size / 2.0F);
               layoutParams.height = width;
               layoutParams.width = width;
            }

            this.windowManager.updateViewLayout(this.previewView, layoutParams);
            // The flag is set before close() so it is already in place when the close is handled.
            this.cameraController.reopenOnClose = true;
            ((CameraView)this.cameraController.cameraView).close();
         }
      }

   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      if (intent == null) {
         // 2 is START_NOT_STICKY, so a system restart with no intent does nothing.
         return 2;
      } else {
         if (intent.getBooleanExtra("open", false)) {
            OverlayPermission.instance().getClass();
            if (!OverlayPermission.hasOverlayPermission(this)) {
               EventBus.getDefault().post(new PermissionDeniedEvent());
               this.stopSelf();
               return super.onStartCommand(intent, flags, startId);
            }

            // 0 is PERMISSION_GRANTED.
            if (this.checkSelfPermission("android.permission.CAMERA") != 0) {
               this.stopSelf();
               return super.onStartCommand(intent, flags, startId);
            }

            // Builds the overlay only when there is no controller or its engine state is below 2.
            // Otherwise the current preview is kept; a closed one is released and replaced.
            if (this.cameraController == null || ((CameraView)this.cameraController.cameraView).engine.state < 2) {
               if (this.cameraController != null) {
                  CameraView oldView = (CameraView)this.cameraController.cameraView;
                  oldView.listeners.remove(this.cameraController.listener);
                  oldView.destroy();
                  this.windowManager.removeViewImmediate(this.previewView);
               }
               int screenWidth = AppUtils.getRealScreenSize(this).x;
               int screenHeight = AppUtils.getRealScreenSize(this).y;
               int navigationBarHeight;
               // Height of a visible navigation bar, 0 when it is hidden or takes no screen space
               if (Settings.Global.getInt(this.getContentResolver(), "force_fsg_nav_bar", 0) == 0 && (!OSUtils.isEMUI() || (OSUtils.isEMUI3_x() ? Settings.System.getInt(this.getContentResolver(), "navigationbar_is_min", 0) : Settings.Global.getInt(this.getContentResolver(), "navigationbar_is_min", 0)) == 0)) {
                  // Reached only when force_fsg_nav_bar is 0 and, on EMUI, navigationbar_is_min is
                  // 0. EMUI 3.x reads that key from Settings.System, others from Settings.Global.
                  Display display = ((WindowManager)this.getSystemService("window")).getDefaultDisplay();
                  DisplayMetrics metrics = new DisplayMetrics();
                  display.getRealMetrics(metrics);
                  int realHeight = metrics.heightPixels;
                  int realWidth = metrics.widthPixels;
                  DisplayMetrics metrics2 = new DisplayMetrics();
                  display.getMetrics(metrics2);
                  int visibleHeight = metrics2.heightPixels;
                  // A bar is assumed only when the real display is larger than the app-visible
                  // area in some dimension.
                  if (realWidth - metrics2.widthPixels <= 0 && realHeight - visibleHeight <= 0) {
                     navigationBarHeight = 0;
                  } else {
                     Resources res = this.getResources();
                     String resName;
                     // 1 is ORIENTATION_PORTRAIT.
                     if (res.getConfiguration().orientation == 1) {
                        resName = "navigation_bar_height";
                     } else {
                        resName = "navigation_bar_height_landscape";
                     }

                     try {
                        int identifier = Resources.getSystem().getIdentifier(resName, "dimen", "android");
                        if (identifier > 0) {
                           int small = this.getResources().getDimensionPixelSize(identifier);
                           navigationBarHeight = Resources.getSystem().getDimensionPixelSize(identifier);
                           // When the system value is smaller, the app value is rescaled to system
                           // density and rounded half away from zero. 63 px at density 2.625 with
                           // system density 3.0 gives 63*3/2.625 = 72.
                           if (navigationBarHeight < small) {
                              float densityDpi = this.getResources().getDisplayMetrics().density;
                              float configDensity = Resources.getSystem().getDisplayMetrics().density;
                              float density = (float)small * configDensity / densityDpi;
                              if (density >= 0.0F) {
                                 density += 0.5F;
                              } else {
                                 density -= 0.5F;
                              }

                              navigationBarHeight = (int)density;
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

               int statusBarHeight = AppUtils.getStatusBarHeight(this);
               this.previewView = View.inflate(this, R.layout.camera_view, (ViewGroup)null);
               WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
               if (Build.VERSION.SDK_INT < 26) {
                  // 2003 is TYPE_SYSTEM_ALERT. From API 26 overlays must use 2038,
                  // TYPE_APPLICATION_OVERLAY.
                  layoutParams.type = 2003;
               } else {
                  layoutParams.type = 2038;
               }

               // 1 is PixelFormat.RGBA_8888.
               layoutParams.format = 1;
               // Gravity TOP|START, so x and y count from the top-left corner.
               layoutParams.gravity = 8388659;
               // 264 is FLAG_NOT_FOCUSABLE | FLAG_LAYOUT_IN_SCREEN, so key input stays with the
               // app underneath.
               layoutParams.flags = 264;
               layoutParams.height = -2;
               layoutParams.width = -2;
               // Square preview of half the shorter real side. 1080x2400 gives 540 px.
               this.previewSize = (int)((float)Math.min(screenWidth, screenHeight) / 2.0F);
               layoutParams.width = this.previewSize;
               layoutParams.height = layoutParams.width;
               layoutParams.y = statusBarHeight;
               // Starts just under the status bar, and lastPosition is kept in step with
               // layoutParams.
               this.lastPosition.set(0.0F, (float)statusBarHeight);
               this.windowManager.addView(this.previewView, layoutParams);
               this.previewView.setOnClickListener(new CameraControlListener(this, 0));
               // A navigationBarHeight of 0 means no bar is taken into account while dragging.
               this.previewView.setOnTouchListener(new FloatingViewTouchListener(this, statusBarHeight, navigationBarHeight));
               this.cameraController = new CameraController((CameraView)this.previewView.findViewById(R.id.preview));
               CameraControlListener l = new CameraControlListener(this, 1);
               this.closeButton = this.previewView.findViewById(R.id.close);
               this.closeButton.setOnClickListener(l);
               this.switchCameraButton = this.previewView.findViewById(R.id.switch_camera);
               this.switchCameraButton.setOnClickListener(l);
               this.scaleButton = this.previewView.findViewById(R.id.scale);
               this.scaleButton.setOnTouchListener(new ResizeTouchListener(this, 2));
               CameraController cameraController = this.cameraController;
               cameraController.listener = new SourceHolder(cameraController);
               CameraView cameraView = (CameraView)cameraController.cameraView;
               SourceHolder listener = (SourceHolder)cameraController.listener;
               // Registered here and removed again in onDestroy.
               cameraView.listeners.add(listener);
               cameraView.setAudio(ToggleMode.OFF);
               cameraView.post(new DispatchTask(cameraView, 24));
               this.scheduleRefresh();
            }
         }

         return super.onStartCommand(intent, flags, startId);
      }
   }

   static {
      // Computed once at class load from AppContextWrapper.instance, which must already be set.
      // Both values are pixels converted from dp.
      PREVIEW_SIZE_DP = AppUtils.dpToPx(AppContextWrapper.instance, 288.0F);
      MIN_PREVIEW_SIZE_DP = AppUtils.dpToPx(AppContextWrapper.instance, 80.0F);
   }
}
