/*
 * Routes a click to an action chosen by kind. Each action casts target to the type it needs, so
 * every kind must be paired with the matching target or the cast throws. The actions close an
 * app-open ad activity, pass clicks to static handlers in native ad classes, handle an unlock
 * dialog, and open or dismiss the floating expanded window. Others send the user to app settings
 * or a help app, or show a device feedback dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.myapplication.CameraPermissionActivity;
import com.example.myapplication.FloatingService;
import com.example.myapplication.SupportedDevicesActivity;
import com.google.android.gms.ads.open.AppOpenAdActivity;
import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.n1_2;
import com.vungle.ads.internal.ui.view.k_2;
import com.vungle.ads.internal.ui.view.m_2;

import androidx.fragment.app.FragmentActivity;
import app.banner.BackKeyListener;
import app.banner.FloatingExpandedWindow;
import app.banner.HelpAdapter;
import app.banner.OverlayController;
import ads.max.AdEventListener;
import purchase.UnlockDialog;
import compat.DispatchTask;
import app.ui2.AppUtils;

import screen.mirroring.screenmirroring.R;

public final class ClickHandler
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AppOpenAdActivity activity = (AppOpenAdActivity) target;
                // The listener is told the ad was hidden only when the activity is not already
                // finishing, so a second click does not report it twice.
                if (!activity.isFinishing()) {
                    AdEventListener adEventListener = activity.holder.eventListener;
                    if (adEventListener != null) {
                        adEventListener.onAdHidden();
                    }
                    activity.finish();
                }
                return;
            }
            case 1:
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            case 2:
                NativeAd.a((NativeAd) target, view);
                return;
            case 3: {
                UnlockDialog unlockDialog = (UnlockDialog) target;
                if (!unlockDialog.activity.isFinishing()) {
                    if (view.getId() == R.id.tv_retry) {
                        AppUtils.logEvent("HomePage", "UnFinishRetry");
                        Dialog dialog = unlockDialog.dialog;
                        // Retry re-shows the dialog only if one exists and is not already on
                        // screen.
                        if (dialog != null && !dialog.isShowing()) {
                            unlockDialog.dialog.show();
                        }
                    } else if (view.getId() == R.id.cancel) {
                        AppUtils.logEvent("HomePage", "UnFinishCancel");
                    }
                }
                return;
            }
            case 4:
                k_2.a((n1_2) target, view);
                return;
            case 5:
                m_2.a((m_2) target, view);
                return;
            case 6:
                ((FloatingExpandedWindow) target).removeFromWindow();
                return;
            case 7: {
                CameraPermissionActivity activity = (CameraPermissionActivity) target;
                activity.dialog.dismiss();
                // cameraDenied is set before settings are launched, so it stays set even if no
                // activity can handle the intent.
                activity.cameraDenied = true;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                try {
                    activity.startActivity(intent);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 8: {
                HelpAdapter helpAdapter = (HelpAdapter) target;
                AppUtils.logEvent("XCast", "HelpCenterClick");
                FragmentActivity activity = helpAdapter.activity;
                // Falls back to the store page when the companion app cannot be launched.
                if (!AppUtils.launchCompanionApp(activity)) {
                    AppUtils.openPlayStore(activity);
                }
                return;
            }
            case 9: {
                OverlayController controller = (OverlayController) target;
                controller.prepare();
                // The expanded window is created once and reused on later clicks.
                if (controller.expandedWindow == null) {
                    (controller.expandedWindow = new FloatingExpandedWindow(controller.service, controller.position, controller)).listener = controller;
                }
                FloatingExpandedWindow window = controller.expandedWindow;
                Handler handler = window.handler;
                View contentView = window.view;
                ViewManager windowManager = window.windowManager;
                FloatingService service = window.service;
                int offset = AppUtils.dpToPx(service, 20.0F);
                // The window is added to the service's stop and configuration listener lists each
                // time it opens.
                service.stopListeners.add(window);
                service.configListeners.add(window);
                WindowManager.LayoutParams params = FloatingExpandedWindow.createLayoutParams(false);
                PointF position = window.touchPoint;
                float x = position.x;
                // Nudge the window towards the middle of the screen
                params.x = (int) (x + (x < AppUtils.getScreenWidth(service) / 2.0F ? offset : -offset));
                params.y = (int) position.y;
                View touchOutside = new View(service);
                // A full-screen view catches clicks outside the window and removes it through case
                // 6. The content view keeps a reference to this view in its tag.
                touchOutside.setOnClickListener(new ClickHandler(window, 6));
                WindowManager.LayoutParams outsideParams = FloatingExpandedWindow.createLayoutParams(true);
                outsideParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                outsideParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                windowManager.addView(touchOutside, outsideParams);
                contentView.setTag(touchOutside);
                windowManager.addView(contentView, params);
                // Pending callbacks are cleared so only the new 4 s task stays scheduled.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new DispatchTask(window, 21), 4000L);
                touchOutside.setOnKeyListener(new BackKeyListener(window));
                touchOutside.post(new DispatchTask(touchOutside, 22));
                controller.finish();
                return;
            }
            // Any kind outside 0 to 9 ends here and expects a SupportedDevicesActivity target.
            default: {
                SupportedDevicesActivity activity = (SupportedDevicesActivity) target;
                AppUtils.showDeviceFeedbackDialog(activity);
                return;
            }
        }
    }
}
