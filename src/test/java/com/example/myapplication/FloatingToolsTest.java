/*
 * Robolectric tests drive the floating tools from MainActivity's floating switch: the click starts
 * FloatingService, whose OverlayController ball, tap panel and paint overlay are added as views to
 * the shadow WindowManager. The helpers start the service from the switch, list the attached
 * window views, advance the main looper clock and send synthetic touches. The tests then check
 * window membership, alpha, layout params and saved preferences. The floating field holds the
 * running service controller so tearDown can destroy whatever a test leaves running. A test that
 * destroys it itself sets the field to null.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.banner.AppContextWrapper;
import app.banner.Dimens;
import app.banner.DotDrawable;
import app.banner.FloatingExpandedWindow;
import app.banner.OverlayController;
import app.banner.StrokeHolder;
import app.ui2.AppUtils;
import events.LanguageChangedEvent;
import screen.mirroring.screenmirroring.R;

/** The floating ball, its panel and the paint overlay, started from the home switch. */
@RunWith(RobolectricTestRunner.class)
public class FloatingToolsTest {
    /**
     * Robolectric's Application for the current test; the started-service and started-activity
     * queues and the window service are all read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until a service is built, and set back to null by any test that destroys the service
     * itself, so tearDown never destroys it twice.
     */
    private ServiceController<FloatingService> floating;
    private MainActivity main;

    @Before
    public void freshProcess() {
        // Statics outlive a test's Application under Robolectric; a real start wraps this one.
        AppContextWrapper.instance = null;
        // With instance cleared first, init builds the wrapper around this test's app rather than
        // keeping one bound to an earlier test's Application.
        AppContextWrapper.init(app);
    }

    @After
    public void tearDown() {
        // Skipped when no service was started or the test already destroyed it.
        if (floating != null) {
            floating.destroy();
        }
    }

    /** Home screen, overlay permission granted, floating switch tapped, FloatingService started. */
    private FloatingService startFromHomeSwitch() {
        // With the overlay permission reported as granted, the switch click starts the service
        // straight away instead of showing the permission dialog that HomeJobsTest.j5 covers.
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.floating_switch).performClick();
        // The switch's click ends in startService, which Robolectric only records; the intent is
        // popped here and checked to target FloatingService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        // The recorded intent is replayed: create runs onCreate, then startCommand(0, 1) calls
        // onStartCommand with flags 0 and start id 1, which shows the ball.
        floating = Robolectric.buildService(FloatingService.class, started).create().startCommand(0, 1);
        return floating.get();
    }

    private List<View> windows() {
        // getViews lists the views currently added to the WindowManager and not yet removed, so
        // contains tells whether the ball, panel or overlay is on screen.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void idle(long millis) {
        // The main looper is paused under Robolectric, so delayed work such as the ball's fade and
        // the panel's auto-close runs only when this moves its clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and meta state is 0; only the action and
        // position matter to the listeners under test.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap on the ball, as its touch listener sees it. */
    private static FloatingExpandedWindow tapBall(OverlayController ball) {
        // Down and up land on the same point, so the touch never passes the slop and counts as a
        // tap; the 100 ms idle lets posted work open the panel before expandedWindow is read.
        touch(ball.floatingView, MotionEvent.ACTION_DOWN, 10, 200);
        touch(ball.floatingView, MotionEvent.ACTION_UP, 10, 200);
        idle(100);
        return ball.expandedWindow;
    }

    @Test
    public void refusedNotificationStopsTheServiceAndItsStartDoesNothing() {
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.floating_switch).performClick();
        // The controller is built but not created yet, so the shadow can be armed before onCreate
        // and onStartCommand run.
        floating = Robolectric.buildService(FloatingService.class, shadowOf(app).getNextStartedService());
        // startForeground now throws, so the service has to stop itself, and floatingWindow is
        // still null afterwards.
        shadowOf(floating.get()).setThrowInStartForeground(new IllegalStateException("not allowed now"));
        floating.create().startCommand(0, 1);
        assertTrue(shadowOf(floating.get()).isStoppedBySelf());
        assertNull(floating.get().floatingWindow);
    }

    @Test
    public void homeSwitchShowsBallWhoseTapOpensPanelForFourSeconds() {
        FloatingService service = startFromHomeSwitch();
        // A recorded foreground notification shows that startForeground succeeded before the ball
        // appeared.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        OverlayController ball = service.floatingWindow;
        assertTrue(windows().contains(ball.floatingView));
        // At rest the ball fades.
        idle(4000);
        // After 4000 ms without a touch the ball sits at half opacity; the assertion allows a
        // difference of 0.01.
        assertEquals(0.5F, ball.floatingView.getAlpha(), 0.01F);

        // The tap restores full opacity and adds the panel as its own window.
        FloatingExpandedWindow panel = tapBall(ball);
        assertTrue(windows().contains(panel.view));
        assertEquals(1.0F, ball.floatingView.getAlpha(), 0.01F);
        // 4100 ms is the four-second panel lifetime plus a 100 ms margin; after it the panel's
        // view has been removed.
        idle(4100);
        assertFalse(windows().contains(panel.view));

        // Switching off stops the service, which takes the ball away.
        ((SwitchCompat) main.findViewById(R.id.floating_switch)).performClick();
        // Switching off only records a stopService call, so the test destroys the controller
        // itself and clears the field.
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        floating.destroy();
        floating = null;
        assertFalse(windows().contains(ball.floatingView));
        // The static flag is cleared once the service is destroyed.
        assertFalse(FloatingService.isRunning);
    }

    @Test
    public void ballDragSnapsToNearerSideWhileSmallJitterStaysATap() {
        OverlayController ball = startFromHomeSwitch().floatingWindow;
        View view = ball.floatingView;
        // The view's width is read now because the right-edge position it snaps to is screenWidth
        // minus this width.
        int width = view.getWidth();
        // Dragged from the left edge to just right of the middle: it snaps to the right side.
        touch(view, MotionEvent.ACTION_DOWN, 10, 200);
        // Starting at x 10, a finger moved half a screen lands just right of the middle; y moves
        // 60 px, from 200 to 260.
        touch(view, MotionEvent.ACTION_MOVE, 10 + ball.screenWidth / 2, 260);
        touch(view, MotionEvent.ACTION_UP, 10 + ball.screenWidth / 2, 260);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        // Flush with the right edge.
        assertEquals(ball.screenWidth - width, params.x);
        // The ball starts at a third of the screen height and follows the finger 60 px down; with
        // screenHeight 1920 that gives 640 + 60 = 700.
        assertEquals((int) (ball.screenHeight / 3.0F + 60), params.y);
        // A drag never opens the panel.
        assertNull(ball.expandedWindow);
        // A move within the touch slop is still a tap.
        touch(view, MotionEvent.ACTION_DOWN, 10, 200);
        // A 2 px by 1 px move stays inside the slop.
        touch(view, MotionEvent.ACTION_MOVE, 12, 201);
        touch(view, MotionEvent.ACTION_UP, 12, 201);
        assertNotNull(ball.expandedWindow);
        assertTrue(windows().contains(ball.expandedWindow.view));
    }

    @Test
    public void panelClosesOnBackAndOutsideTapAndHomeOpensHomeScreen() {
        OverlayController ball = startFromHomeSwitch().floatingWindow;
        FloatingExpandedWindow panel = tapBall(ball);
        // The panel's tag holds a second window that covers everything outside the panel; it holds
        // focus so that it receives the Back key.
        View outside = (View) panel.view.getTag();
        assertTrue(outside.isFocused());
        // One Back key-down removes both the panel and the outside window.
        outside.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(windows().contains(panel.view));
        assertFalse(windows().contains(outside));

        tapBall(ball);
        // The tag is read again after reopening instead of reusing the outside window that was
        // already removed.
        outside = (View) panel.view.getTag();
        outside.performClick();
        assertFalse(windows().contains(panel.view));

        tapBall(ball);
        // Home closes the panel and starts MainActivity; the ball stays visible.
        panel.view.findViewById(R.id.home).performClick();
        assertFalse(windows().contains(panel.view));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The ball stays and rests again.
        assertEquals(View.VISIBLE, ball.floatingView.getVisibility());
    }

    @Test
    public void rotationKeepsSideAndRelativeHeight() {
        FloatingService service = startFromHomeSwitch();
        OverlayController ball = service.floatingWindow;
        View view = ball.floatingView;
        // The height is saved before rotating so that the relative position can be worked out
        // against the old screen.
        int oldHeight = ball.screenHeight;
        touch(view, MotionEvent.ACTION_DOWN, 10, 100);
        // Moving to x screenWidth puts the ball on the right side, a quarter of the screen height
        // lower.
        touch(view, MotionEvent.ACTION_MOVE, ball.screenWidth, 100 + oldHeight / 4);
        touch(view, MotionEvent.ACTION_UP, ball.screenWidth, 100 + oldHeight / 4);
        // The height as a fraction of the screen, which rotation must keep.
        float ratio = ball.position.y / oldHeight;
        // The panel is opened so the check can show that rotation drops it.
        tapBall(ball);

        // The qualifiers switch the configuration to landscape, and the test passes the new
        // configuration to the service itself.
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(app.getResources().getConfiguration());
        idle(100);
        assertTrue(ball.screenWidth > ball.screenHeight);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(ball.screenWidth - view.getMeasuredWidth(), params.x);
        // The same fraction of the new height; with a ratio of 0.4 and a height of 1080, y is 432.
        assertEquals((int) (ball.screenHeight * ratio), params.y);
        // The open panel is dropped.
        assertNull(ball.expandedWindow);
    }

    /** Ball tapped, paint chosen: the paint overlay is the newest window. */
    private View openPaint(OverlayController ball) {
        // The paint tool opens after a delay; 1100 ms of idling covers it.
        tapBall(ball).view.findViewById(R.id.paint).performClick();
        idle(1100);
        List<View> windows = windows();
        // The last entry in getViews is the newest window; the drawing_view check confirms that it
        // is the paint overlay.
        View overlay = windows.get(windows.size() - 1);
        assertNotNull(overlay.findViewById(R.id.drawing_view));
        return overlay;
    }

    @Test
    public void paintDrawsStrokesInChosenColourAndWidth() {
        OverlayController ball = startFromHomeSwitch().floatingWindow;
        View overlay = openPaint(ball);
        // The ball is hidden while the overlay is open.
        assertEquals(View.GONE, ball.floatingView.getVisibility());

        RecyclerView palette = overlay.findViewById(R.id.palette);
        // Palette item 5 is chosen, and its colour is saved under "_color" as a hex string.
        palette.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("#2979FF", AppUtils.getPreferences(app).getString("_color", null));
        View dot = overlay.findViewById(R.id.stroke_dot);
        // The width preview dot is redrawn in the chosen colour.
        assertEquals(Color.parseColor("#2979FF"), ((DotDrawable) ((ImageView) dot).getDrawable()).strokeColor);

        // The width bar dragged to about 40 %: the preview dot shows while dragging.
        SeekBar bar = overlay.findViewById(R.id.stroke_width);
        int left = bar.getPaddingLeft();
        // The usable track excludes the paddings, so left + 0.4 × track is about 40 % of the bar.
        int track = bar.getWidth() - left - bar.getPaddingRight();
        touch(bar, MotionEvent.ACTION_DOWN, left + track * 0.4F, bar.getHeight() / 2F);
        assertEquals(View.VISIBLE, dot.getVisibility());
        touch(bar, MotionEvent.ACTION_UP, left + track * 0.4F, bar.getHeight() / 2F);
        assertEquals(View.GONE, dot.getVisibility());
        int width = bar.getProgress();
        // A loose range around 40 absorbs how the bar rounds the touch position.
        assertTrue(width > 30 && width < 50);
        // The chosen width is both saved and shown in size_tv.
        assertEquals(width, AppUtils.getPreferences(app).getInt("_stroke_width", 0));
        assertEquals("" + width, ((TextView) overlay.findViewById(R.id.size_tv)).getText().toString());

        DrawingView drawing = overlay.findViewById(R.id.drawing_view);
        // Down, two moves and up make exactly one stroke.
        touch(drawing, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drawing, MotionEvent.ACTION_MOVE, 90, 80);
        touch(drawing, MotionEvent.ACTION_MOVE, 120, 140);
        touch(drawing, MotionEvent.ACTION_UP, 120, 140);
        assertEquals(1, drawing.getPathList().size());
        StrokeHolder stroke = drawing.getPathList().get(0);
        assertEquals(Color.parseColor("#2979FF"), stroke.color);
        // The stroke width in pixels is progress × Dimens.margin / 100 + Dimens.gap, truncated; if
        // margin were 50 and gap 4, a progress of 40 would give 24.
        assertEquals((int) (width * Dimens.margin / 100F + Dimens.gap), stroke.strokeWidth);

        // Close removes the overlay window and shows the ball again.
        overlay.findViewById(R.id.close).performClick();
        assertFalse(windows().contains(overlay));
        assertEquals(View.VISIBLE, ball.floatingView.getVisibility());
    }

    @Test
    public void strokeWidthStaysAtLeastOneAndTapDrawsNothing() {
        OverlayController ball = startFromHomeSwitch().floatingWindow;
        View overlay = openPaint(ball);
        SeekBar bar = overlay.findViewById(R.id.stroke_width);
        // A touch at x 0 asks for the lowest value, but the bar is held at 1 so strokes never have
        // zero width.
        touch(bar, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2F);
        touch(bar, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2F);
        assertEquals(1, bar.getProgress());
        assertEquals(1, AppUtils.getPreferences(app).getInt("_stroke_width", 0));

        DrawingView drawing = overlay.findViewById(R.id.drawing_view);
        // A down followed by an up at the same point adds no path.
        touch(drawing, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drawing, MotionEvent.ACTION_UP, 50, 50);
        assertTrue(drawing.getPathList().isEmpty());

        // Back closes the overlay and brings the ball back.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the overlay removes it and brings the ball back.
        assertFalse(windows().contains(overlay));
        assertEquals(View.VISIBLE, ball.floatingView.getVisibility());

        // Stopping the service while painting takes the overlay away too.
        overlay = openPaint(ball);
        // The service is destroyed while painting; its teardown also removes the overlay window.
        floating.destroy();
        floating = null;
        assertFalse(windows().contains(overlay));
    }

    @Test
    public void languageChangeRepostsNotification() {
        FloatingService service = startFromHomeSwitch();
        Notification first = shadowOf(service).getLastForegroundNotification();
        // The service receives the event on EventBus's default bus and reposts its notification
        // after a delay, which the 1100 ms idle covers.
        EventBus.getDefault().post(new LanguageChangedEvent());
        idle(1100);
        Notification second = shadowOf(service).getLastForegroundNotification();
        // A new Notification object is posted, and the service keeps running.
        assertNotSame(first, second);
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
