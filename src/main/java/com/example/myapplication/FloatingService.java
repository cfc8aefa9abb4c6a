/*
 * Keeps a floating window (OverlayController) alive as a foreground service and routes events to
 * it. onCreate shows the notification and, only if that succeeds, increments the shared
 * MirrorNotification counter, builds and shows the window, registers with EventBus and sets
 * isRunning. onDestroy reverses these steps and runs each StopListener. Configuration changes
 * notify ConfigListeners and re-place the window on the same side at the same height ratio. A
 * start intent arriving while an expanded window exists re-shows the window and can launch
 * CameraService.
 */
package com.example.myapplication;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;

import compat.DispatchTask;

import java.util.ArrayList;

import app.ui2.AppUtils;

import org.greenrobot.eventbus.ThreadMode;

import events.LanguageChangedEvent;

import app.banner.BaseEventService;
import overlay.ConfigListener;
import app.banner.FloatingExpandedWindow;
import app.banner.MirrorNotification;
import app.banner.OverlayController;
import overlay.BallPosition;
import overlay.StopListener;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FloatingService extends BaseEventService {
   /**
    * True from a successful onCreate until onDestroy.
    */
   public static boolean isRunning;
   /**
    * Called in index order on every configuration change; the list is never cleared here.
    */
   public final ArrayList configListeners = new ArrayList();
   /**
    * Run once in onDestroy and then cleared.
    */
   public final ArrayList stopListeners = new ArrayList();
   /**
    * Pairs the counter decrement in onDestroy with the increment in onCreate, so a failed start
    * never lowers it.
    */
   public boolean foregroundStarted;
   public final Handler handler = new Handler();
   public MirrorNotification foregroundHelper;
   /**
    * Stays null when onCreate could not show the notification.
    */
   public OverlayController floatingWindow;

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      ArrayList list = this.configListeners;
      int size = list.size();

      // The size is read once, so a listener added during the loop is not called this time.
      int index;
      for(index = 0; index < size; ++index) {
         ((ConfigListener)list.get(index)).onConfigChanged();
      }

      // Keep the floating window on the same side and at the same relative height
      OverlayController floatingWindow = this.floatingWindow;
      if (floatingWindow != null) {
         FloatingService service = floatingWindow.service;
         // Example: y 600 on a 2000 px high screen gives ratio 0.3, and x 100 left of the 540 px
         // center snaps left; after a turn to a 1000 px high screen, y becomes max(300, status bar
         // height).
         float heightRatio = floatingWindow.position.y / (float)floatingWindow.screenHeight;
         float previousPositionX = floatingWindow.position.x;
         float centerX = (float)floatingWindow.screenWidth / 2.0F;
         boolean snapLeft = false;
         if (previousPositionX < centerX) {
            snapLeft = true;
         }

         if (floatingWindow.savedState == null) {
            floatingWindow.savedState = new BallPosition();
         }

         BallPosition session = floatingWindow.savedState;
         session.ratio = heightRatio;
         session.snapLeft = snapLeft;
         // The expanded window is removed rather than moved.
         if (floatingWindow.expandedWindow != null) {
            floatingWindow.expandedWindow.removeFromWindow();
            floatingWindow.expandedWindow = null;
         }

         View anchor = floatingWindow.floatingView;
         // The window is moved only while attached, but the side and ratio are still saved above.
         if (anchor != null && anchor.isAttachedToWindow()) {
            floatingWindow.screenWidth = AppUtils.getRealScreenSize(service).x;
            floatingWindow.screenHeight = AppUtils.getScreenHeight(service);
            // Snapping right places the window's right edge at the new screen width; the height
            // ratio is kept but never above the status bar.
            floatingWindow.position.set(snapLeft ? 0.0F : floatingWindow.screenWidth - floatingWindow.floatingView.getMeasuredWidth(), Math.max(floatingWindow.screenHeight * heightRatio, (float)AppUtils.getStatusBarHeight(service)));
            int newX = (int)floatingWindow.position.x;
            int newY = (int)floatingWindow.position.y;
            floatingWindow.layoutParams.x = newX;
            floatingWindow.layoutParams.y = newY;
            floatingWindow.windowManager.updateViewLayout(floatingWindow.floatingView, floatingWindow.layoutParams);
            floatingWindow.refreshLayout();
            floatingWindow.refreshViews();
         }
      }

   }

   @Override
   public final void onCreate() {
      super.onCreate();
      this.foregroundHelper = new MirrorNotification(this);
      if (!this.foregroundHelper.show()) {
         this.stopSelf();
      } else {
         // Incremented only after the notification succeeded; CameraService reads this counter
         // before dropping foreground.
         MirrorNotification.nextNotificationId.incrementAndGet();
         this.foregroundStarted = true;
         this.floatingWindow = new OverlayController(this);
         this.floatingWindow.show();
         if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
         }

         isRunning = true;
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Drops a pending language-change task so it cannot run after teardown.
      this.handler.removeCallbacksAndMessages(null);
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      ArrayList list = this.stopListeners;
      int size = list.size();

      int index;
      for(index = 0; index < size; ++index) {
         ((StopListener)list.get(index)).onStop();
      }

      list.clear();
      if (this.foregroundStarted) {
         MirrorNotification.nextNotificationId.decrementAndGet();
         this.foregroundStarted = false;
      }

      if (this.foregroundHelper != null) {
         MirrorNotification helper = this.foregroundHelper;
         // Foreground is dropped only when no other holder of the shared counter remains.
         if (MirrorNotification.nextNotificationId.get() <= 0) {
            helper.service.stopForeground(true);
         }
      }

      OverlayController floatingWindow = this.floatingWindow;
      if (floatingWindow != null) {
         floatingWindow.remove();
      }

      isRunning = false;
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onLanguageChanged(LanguageChangedEvent event) {
      // Clears pending callbacks first, so a burst of language changes runs DispatchTask 26 once,
      // 1 second after the last event.
      this.handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new DispatchTask(this, 26), 1000L);
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      if (intent == null || this.floatingWindow == null) {
         // A system restart with no intent does nothing, nor does a start after onCreate failed
         // to show the notification and built no window.
         return START_NOT_STICKY;
      } else {
         // The "camera" extra defaults to 0, which only re-shows the window.
         int controlId = intent.getIntExtra("camera", 0);
         FloatingExpandedWindow controlOverlay = this.floatingWindow.expandedWindow;
         if (controlOverlay != null) {
            // A camera value of 1 starts CameraService with "open" only when CAMERA is already
            // granted.
            if (controlId == 1) {
               FloatingService service = controlOverlay.service;
               if (ContextCompat.checkSelfPermission(service, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                  AppUtils.startServiceSafely(service, (new Intent(service, CameraService.class)).putExtra("open", true));
               }
            }

            OverlayController floatingWindow = controlOverlay.controller;
            // showPending is set before show() so the controller sees it during that call.
            floatingWindow.showPending = true;
            floatingWindow.show();
         }

         return super.onStartCommand(intent, flags, startId);
      }
   }
}
