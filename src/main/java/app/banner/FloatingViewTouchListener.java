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
    public float lastX;
    public float lastY;
    public final int touchSlop;
    public final int navigationBarHeight;

    public FloatingViewTouchListener(CameraService service, int i, int i2) {
        this.service = service;
        touchSlop = i;
        navigationBarHeight = i2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = service.downRawX = motionEvent.getRawX();
            lastY = service.downRawY = motionEvent.getRawY();
        } else {
            CameraService cameraService = service;
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) cameraService.previewView.getLayoutParams();
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                float f = lastX;
                float f2 = x - f;
                float f3 = y - lastY;
                PointF pointF = cameraService.lastPosition;
                pointF.x += f2;
                pointF.y += f3;
                pointF.x = Math.min(Math.max(pointF.x, 0.0f), (float) (AppUtils.getRealScreenSize(cameraService).x - cameraService.previewView.getMeasuredWidth()));
                pointF.y = Math.max(pointF.y, (float) touchSlop);
                float realScreenSize = (float) AppUtils.getRealScreenSize(cameraService).y;
                pointF.y = Math.min(pointF.y, (realScreenSize - navigationBarHeight) - (float) cameraService.previewView.getMeasuredHeight());
                PointF pointF2 = cameraService.lastPosition;
                layoutParams.x = (int) pointF2.x;
                layoutParams.y = (int) pointF2.y;
                cameraService.windowManager.updateViewLayout(cameraService.previewView, layoutParams);
                lastX = motionEvent.getRawX();
                lastY = motionEvent.getRawY();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(motionEvent.getRawX() - cameraService.downRawX) <= (float) AppUtils.dpToPx(view.getContext(), 2.0f)
                    && Math.abs(motionEvent.getRawY() - cameraService.downRawY) <= (float) AppUtils.dpToPx(view.getContext(), 2.0f)) {
                cameraService.previewView.performClick();
                return false;
            }
        }
        return true;
    }
}
