package app.tasks;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.myapplication.CameraService;

/**
 * The face-cam's scale button: dragging it grows or shrinks the square preview between
 * CameraService.MIN_PREVIEW_SIZE_PX and CameraService.PREVIEW_SIZE_PX (80 dp and 288 dp in px).
 */
public final class ResizeTouchListener implements View.OnTouchListener {
    public final CameraService service;
    public final int kind;
    public float downRawX;
    public float downRawY;
    public int downSize;

    public ResizeTouchListener(CameraService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View preview = service.previewView;
        if (preview == null) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            downSize = layoutParams.width;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The larger of the two moves decides, so a diagonal drag scales evenly.
            float delta = Math.max(event.getRawX() - downRawX, event.getRawY() - downRawY);
            int size = (int) (downSize + delta);
            size = Math.max(CameraService.MIN_PREVIEW_SIZE_PX, Math.min(size, CameraService.PREVIEW_SIZE_PX));
            layoutParams.width = size;
            layoutParams.height = size;
            service.windowManager.updateViewLayout(preview, layoutParams);
        }
        // The buttons stay visible while the user resizes.
        service.scheduleRefresh();
        return true;
    }
}
