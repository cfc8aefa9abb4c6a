/*
 * Moves the service's preview window by the finger's raw-coordinate deltas and tells taps from
 * drags. On down it records the start point both here and in CameraService. On move it adds the
 * delta to the service's lastPosition, clamps that to the screen and pushes it to the
 * WindowManager. On up it performs a click only when the finger stayed within 2dp of the down
 * point on both axes.
 */
package app.banner;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.ui2.AppUtils;

import com.example.myapplication.CameraService;

/**
 * Drags the floating preview around the screen and treats a release without movement as a click.
 */
public final class FloatingViewTouchListener implements View.OnTouchListener {
    public final CameraService service;
    /**
     * Raw coordinates of the last handled event; each move adds only the distance from here, so
     * the window follows the finger without jumping.
     */
    public float lastX;
    public float lastY;
    public final int statusBarHeight;
    public final int navigationBarHeight;

    public FloatingViewTouchListener(CameraService service, int statusBarHeight, int navigationBarHeight) {
        this.service = service;
        this.statusBarHeight = statusBarHeight;
        this.navigationBarHeight = navigationBarHeight;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // downRawX/Y stay fixed for the whole gesture so the up event can measure total
            // travel, while lastX/Y advance on every move.
            lastX = service.downRawX = motionEvent.getRawX();
            lastY = service.downRawY = motionEvent.getRawY();
        } else {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) service.previewView.getLayoutParams();
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                float dx = x - lastX;
                float dy = y - lastY;
                PointF position = service.lastPosition;
                position.x += dx;
                position.y += dy;
                // x stays between 0 and screen width minus the preview's measured width; e.g. a
                // 1080px screen and a 300px preview allow x from 0 to 780.
                position.x = Math.min(Math.max(position.x, 0.0f), (float) (AppUtils.getRealScreenSize(service).x - service.previewView.getMeasuredWidth()));
                // y is kept below the status bar and, below, above the navigation bar; e.g. screen
                // height 2400, nav bar 100 and preview 400 cap y at 1900.
                position.y = Math.max(position.y, (float) statusBarHeight);
                float screenHeight = (float) AppUtils.getRealScreenSize(service).y;
                position.y = Math.min(position.y, (screenHeight - navigationBarHeight) - (float) service.previewView.getMeasuredHeight());
                // The clamped float position stays in lastPosition, so the next drag starts from
                // the clamped place; only the window params are truncated to int.
                layoutParams.x = (int) position.x;
                layoutParams.y = (int) position.y;
                service.windowManager.updateViewLayout(service.previewView, layoutParams);
                lastX = motionEvent.getRawX();
                lastY = motionEvent.getRawY();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(motionEvent.getRawX() - service.downRawX) <= (float) AppUtils.dpToPx(view.getContext(), 2.0f)
                    && Math.abs(motionEvent.getRawY() - service.downRawY) <= (float) AppUtils.dpToPx(view.getContext(), 2.0f)) {
                // Returning false here, unlike the true returned for every other event, reports
                // the tap's up event as not consumed.
                service.previewView.performClick();
                return false;
            }
        }
        return true;
    }
}
