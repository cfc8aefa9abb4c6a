/*
 * Manages the expanded panel of the floating overlay run by FloatingService. The constructor
 * inflates the panel, routes its four buttons to one ActionClickListener, and measures it so its
 * size is known before placement. createLayoutParams builds the overlay window parameters.
 * removeFromWindow treats the panel's view tag as shared state: null means nothing to remove, and
 * a View stored there is removed along with the panel. As a stop and config listener, the window
 * closes itself when the service stops and ignores configuration changes.
 */
package app.banner;

import android.app.Service;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.example.myapplication.FloatingService;

import screen.mirroring.screenmirroring.R;

import app.ui2.ActionClickListener;

import overlay.ConfigListener;
import overlay.StopListener;

public final class FloatingExpandedWindow implements StopListener, ConfigListener {
    /**
     * Receives notifyDismissed after removal, but only while it is set and active.
     */
    public OverlayController listener;

    public final OverlayController controller;

    public final Handler handler;
    public final PointF touchPoint;
    public final WindowManager windowManager;
    public final View view;
    public final FloatingService service;

    public FloatingExpandedWindow(FloatingService service, PointF touchPoint, OverlayController controller) {
        super();

        this.controller = controller;

        this.service = service;
        // Handler() with no looper binds to the calling thread's looper, so construction must
        // happen on a thread that has one.
        this.handler = new Handler();
        this.touchPoint = touchPoint;
        this.windowManager = (WindowManager) service.getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
        // The panel is inflated with no parent, so its root layout params are dropped and
        // createLayoutParams supplies them instead.
        this.view = LayoutInflater.from(service).inflate(R.layout.floating_expanded, null, false);

        // One listener instance with code 1 serves all four buttons and holds this window and the
        // controller.
        ActionClickListener viewClickListener = new ActionClickListener(1, this, controller);

        this.view.findViewById(R.id.paint).setOnClickListener(viewClickListener);
        this.view.findViewById(R.id.camera).setOnClickListener(viewClickListener);
        this.view.findViewById(R.id.collapse).setOnClickListener(viewClickListener);
        this.view.findViewById(R.id.home).setOnClickListener(viewClickListener);
        // measure(0, 0) passes UNSPECIFIED specs, giving the panel's natural size in
        // getMeasuredWidth and getMeasuredHeight.
        this.view.measure(0, 0);
    }

    /**
     * focusable only decides whether FLAG_NOT_FOCUSABLE is added. Both variants keep
     * FLAG_LAYOUT_IN_SCREEN and wrap the content.
     */
    public static WindowManager.LayoutParams createLayoutParams(boolean focusable) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // API 26 and above accept only TYPE_APPLICATION_OVERLAY for app overlays; older releases
        // use TYPE_SYSTEM_ALERT.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        else {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // RGBA_8888 gives the overlay an alpha channel, so translucent parts of the panel blend
        // with what lies beneath.
        lp.format = PixelFormat.RGBA_8888;
        // x and y count from the top-left corner.
        lp.gravity = Gravity.START | Gravity.TOP;
        if(focusable) {
            // A window that is not focusable lets key input pass on; a focusable one can take
            // focus.
            lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        else {
            lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }

    @Override
    public final void onStop() {
        this.removeFromWindow();
    }

    @Override
    public final void onConfigChanged() {
    }

    public final void removeFromWindow() {
        View panel = this.view;
        Object parent = panel.getTag();
        // A null tag means there is nothing to remove, so a call after a removal that cleared the
        // tag returns here.
        if(parent == null) {
            return;
        }

        // Unregistering from the service's lists keeps later stop or config callbacks from
        // reaching this window.
        service.stopListeners.remove(this);
        service.configListeners.remove(this);

        // removeViewImmediate throws when the view is not attached. The catch logs that, and the
        // dismiss notice below still runs.
        try {
            // A View stored in the tag is removed before the panel and the tag is then cleared. A
            // tag that is not a View is left in place.
            if(parent instanceof View) {
                this.windowManager.removeViewImmediate(((View)parent));
                panel.setTag(null);
            }

            this.windowManager.removeViewImmediate(panel);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        if(listener == null || !listener.isActive) {
            return;
        }

        Log.i("dskflsdl", "onViewWindowDismiss: ");
        listener.notifyDismissed();
    }
}
