package app.banner;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.example.myapplication.FloatingService;

import app.ui.ClickHandler;
import app.ui2.AppUtils;

import overlay.BallPosition;

import screen.mirroring.screenmirroring.R;

/**
 * The floating ball of FloatingService. It can be dragged and snaps to the nearer side; a tap
 * opens the expanded panel (ClickHandler 9); at rest it slides half out and fades
 * (ViewAnimRunnable 0). position is where the ball rests, in window coordinates.
 */
public final class OverlayController implements View.OnTouchListener {
    public final FloatingService service;
    public final Context context;
    public final WindowManager windowManager;
    public final Handler handler = new Handler();
    public final PointF position = new PointF();
    public int screenWidth;
    public int screenHeight;
    public BallPosition savedState;
    public FloatingExpandedWindow expandedWindow;
    public View floatingView;
    public WindowManager.LayoutParams layoutParams;
    /** The expanded panel is open; its dismissal is reported through notifyDismissed. */
    public boolean isActive;
    /** False while the paint overlay or the camera permission screen has taken the ball's place. */
    public boolean enabled = true;
    /** Set before show() when the panel is to open again, as after the camera permission screen. */
    public boolean showPending;
    public float downRawX;
    public float downRawY;
    public boolean dragging;

    public OverlayController(FloatingService service) {
        this.service = service;
        this.context = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = AppUtils.getRealScreenSize(service).x;
        this.screenHeight = AppUtils.getScreenHeight(service);
    }

    /**
     * Adds the ball on first use, then shows it again; with showPending it also reopens the panel.
     */
    public final void show() {
        if (this.floatingView == null) {
            this.floatingView = LayoutInflater.from(this.context).inflate(R.layout.floating_ball, null);
            this.floatingView.setOnClickListener(new ClickHandler(this, 9));
            this.floatingView.setOnTouchListener(this);
            this.layoutParams = FloatingExpandedWindow.createLayoutParams(false);
            this.position.set(0.0F, this.screenHeight / 3.0F);
            this.layoutParams.x = (int) this.position.x;
            this.layoutParams.y = (int) this.position.y;
            this.windowManager.addView(this.floatingView, this.layoutParams);
        }
        this.enabled = true;
        if (this.showPending) {
            this.showPending = false;
            this.floatingView.post(new ViewAnimRunnable(this, 1));
        } else {
            this.floatingView.setVisibility(View.VISIBLE);
            this.refreshViews();
        }
    }

    public final void remove() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.expandedWindow != null) {
            this.expandedWindow.removeFromWindow();
        }
        View view = this.floatingView;
        if (view != null) {
            this.floatingView = null;
            try {
                this.windowManager.removeViewImmediate(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the ball back at its position, opaque and fully on screen.
     */
    public final void refreshLayout() {
        if (this.floatingView == null) {
            return;
        }
        this.floatingView.setAlpha(1.0F);
        this.layoutParams.x = (int) this.position.x;
        this.layoutParams.y = (int) this.position.y;
        this.windowManager.updateViewLayout(this.floatingView, this.layoutParams);
    }

    /**
     * Lets the ball rest again: it slides half out and fades after 3 s.
     */
    public final void refreshViews() {
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new ViewAnimRunnable(this, 0), 3000L);
    }

    /**
     * Called before the panel opens: the ball stops resting so the panel lines up with it.
     */
    public final void prepare() {
        this.handler.removeCallbacksAndMessages(null);
        this.refreshLayout();
    }

    /**
     * Called once the panel is on screen.
     */
    public final void finish() {
        this.isActive = true;
    }

    /**
     * The panel closed: the ball rests again, or hides while it is not enabled.
     */
    public final void notifyDismissed() {
        this.isActive = false;
        if (this.floatingView == null) {
            return;
        }
        if (this.enabled) {
            this.refreshViews();
        } else {
            this.floatingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                this.dragging = false;
                this.prepare();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - this.downRawX;
                float dy = event.getRawY() - this.downRawY;
                int slop = ViewConfiguration.get(this.context).getScaledTouchSlop();
                if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    // Kept on screen and below the status bar.
                    this.layoutParams.x = (int) Math.min(Math.max(this.position.x + dx, 0.0F), this.screenWidth - view.getWidth());
                    this.layoutParams.y = (int) Math.min(Math.max(this.position.y + dy, AppUtils.getStatusBarHeight(this.context)), this.screenHeight - view.getHeight());
                    this.windowManager.updateViewLayout(view, this.layoutParams);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (!this.dragging) {
                    view.performClick();
                    break;
                }
                // Snaps to the side nearer to the ball's centre.
                boolean left = this.layoutParams.x + view.getWidth() / 2.0F < this.screenWidth / 2.0F;
                this.position.set(left ? 0.0F : this.screenWidth - view.getWidth(), this.layoutParams.y);
                this.refreshLayout();
                this.refreshViews();
                break;
            default:
                break;
        }
        return true;
    }
}
