/*
 * Tests the face-cam overlay under Robolectric. MainActivity's floating switch starts
 * FloatingService, and the camera button on its ball's panel either starts CameraService directly
 * or, without the camera permission, opens CameraPermissionActivity. That screen hands its result
 * back to FloatingService as a start intent with a "camera" extra. Controllers live in fields so
 * tearDown can destroy them, and freshProcess resets AppContextWrapper's static instance. Helpers
 * chain as pressPanelCamera, then startFaceCam, or permissionScreen followed by handBack; windows
 * lists the views added to the window manager to check which overlays show.
 */
package com.example.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.myapplication.camera.cameraview.CameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.banner.AppContextWrapper;
import app.banner.OverlayController;
import app.camera.settings.CameraFacing;
import app.ui2.AppUtils;
import screen.mirroring.screenmirroring.R;

/** The face-cam and its camera permission, reached from the floating panel. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by tests that start the service, and destroyed in tearDown when set.
     */
    private ServiceController<FloatingService> floating;
    private ServiceController<CameraService> camera;
    private MainActivity main;

    @Before
    public void freshProcess() {
        // Statics outlive a test's Application under Robolectric; a real start wraps this one.
        AppContextWrapper.instance = null;
        // Re-wraps this test's Application after the static was cleared.
        AppContextWrapper.init(app);
    }

    @After
    public void tearDown() {
        if (camera != null) {
            camera.destroy();
        }
        if (floating != null) {
            floating.destroy();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<View> windows() {
        // Robolectric's window manager records each view added to it, so a preview or panel being
        // shown is a list check.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at the given coordinates, sent straight to the view and then
        // recycled.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Home switch on, ball tapped, the panel's camera button pressed. */
    private OverlayController pressPanelCamera() {
        // Overlays are allowed, so the home switch can start the floating ball.
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.floating_switch).performClick();
        // The switch only records the service start; the test builds the service from that intent.
        floating = Robolectric.buildService(FloatingService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        OverlayController ball = floating.get().floatingWindow;
        // Tapping the ball opens the expanded panel that holds the camera button.
        ball.floatingView.performClick();
        ball.expandedWindow.view.findViewById(R.id.camera).performClick();
        return ball;
    }

    private CameraService startFaceCam() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(CameraService.class.getName(), intent.getComponent().getClassName());
        // The service must be started with "open" set to true.
        assertTrue(intent.getBooleanExtra("open", false));
        camera = Robolectric.buildService(CameraService.class, intent).create().startCommand(0, 1);
        // Lets the work the service posted when opening the camera run.
        idle(10);
        return camera.get();
    }

    @Test
    public void faceCamShowsSquarePreviewWhoseTapShowsButtonsForTwoSeconds() {
        shadowOf(app).grantPermissions(CAMERA);
        pressPanelCamera();
        CameraService service = startFaceCam();
        assertTrue(windows().contains(service.previewView));
        // The preview is a square half the smaller real screen side: a 320 by 470 screen gives
        // 160.
        int side = Math.min(AppUtils.getRealScreenSize(app).x, AppUtils.getRealScreenSize(app).y) / 2;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.previewView.getLayoutParams();
        assertEquals(side, params.width);
        assertEquals(side, params.height);
        CameraView preview = service.previewView.findViewById(R.id.preview);
        // The same engine state is expected again after a facing switch and for a replaced
        // preview.
        assertEquals(2, preview.engine.state);

        // After 2000 ms the buttons are hidden.
        idle(2000);
        assertEquals(View.GONE, service.closeButton.getVisibility());
        // Down and up at the same point count as a tap and show the buttons.
        touch(service.previewView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(service.previewView, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(View.VISIBLE, service.closeButton.getVisibility());
        assertEquals(View.VISIBLE, service.switchCameraButton.getVisibility());
        assertEquals(View.VISIBLE, service.scaleButton.getVisibility());
        // Two seconds after the tap the buttons hide again.
        idle(2000);
        assertEquals(View.GONE, service.switchCameraButton.getVisibility());

        // performClick runs the listener even on a hidden button.
        service.switchCameraButton.performClick();
        assertEquals(CameraFacing.FRONT, preview.state.facing);
        // The facing is saved under "facing_type": 1 for front, 0 for back.
        assertEquals(1, AppUtils.getPreferences(app).getInt("facing_type", -1));
        assertEquals(2, preview.engine.state);
        service.switchCameraButton.performClick();
        assertEquals(CameraFacing.BACK, preview.state.facing);
        assertEquals(0, AppUtils.getPreferences(app).getInt("facing_type", -1));

        service.closeButton.performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void previewDragStaysBetweenStatusAndNavigationBarAndIsNoTap() {
        // A navigation bar: the real screen is taller than the app's part of it.
        Resources system = Resources.getSystem();
        int navigationBar = system.getDimensionPixelSize(system.getIdentifier("navigation_bar_height", "dimen", "android"));
        // The real screen is made one navigation bar taller than the app's height.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRealHeight(AppUtils.getScreenHeight(app) + navigationBar);
        shadowOf(app).grantPermissions(CAMERA);
        pressPanelCamera();
        CameraService service = startFaceCam();
        View view = service.previewView;
        idle(2000);
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        // The move is 40 right and 100 down from the touch, so the preview moves from x 0 and the
        // status bar's bottom by that much.
        touch(view, MotionEvent.ACTION_MOVE, 60, 120);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(AppUtils.getStatusBarHeight(app) + 100, params.y);
        // A drag far past the edges clamps the preview to the right edge and to just above the
        // navigation bar.
        touch(view, MotionEvent.ACTION_MOVE, 5000, 5000);
        touch(view, MotionEvent.ACTION_UP, 5000, 5000);
        assertEquals(AppUtils.getRealScreenSize(app).x - view.getMeasuredWidth(), params.x);
        assertEquals(AppUtils.getRealScreenSize(app).y - navigationBar - view.getMeasuredHeight(), params.y);
        // A drag that ends where it last moved is no tap: the buttons stay hidden.
        assertEquals(View.GONE, service.closeButton.getVisibility());
        // Dragging far the other way clamps it to x 0 and just below the status bar.
        touch(view, MotionEvent.ACTION_MOVE, -5000, -5000);
        touch(view, MotionEvent.ACTION_UP, -5000, -5000);
        assertEquals(0, params.x);
        assertEquals(AppUtils.getStatusBarHeight(app), params.y);
        assertEquals(View.GONE, service.closeButton.getVisibility());
    }

    @Test
    public void closedPreviewIsReplacedOnTheNextOpen() {
        shadowOf(app).grantPermissions(CAMERA);
        pressPanelCamera();
        CameraService service = startFaceCam();
        View first = service.previewView;
        CameraView firstCamera = first.findViewById(R.id.preview);
        // The first camera is closed, as after a failure, before the next open.
        firstCamera.close();
        // A second open, with start id 2, on the same service.
        camera.withIntent(new Intent(app, CameraService.class).putExtra("open", true)).startCommand(0, 2);
        idle(10);
        assertFalse(windows().contains(first));
        assertTrue(windows().contains(service.previewView));
        // The closed view keeps no listeners after being replaced.
        assertTrue(firstCamera.listeners.isEmpty());
        assertEquals(2, ((CameraView) service.previewView.findViewById(R.id.preview)).engine.state);
    }

    @Test
    public void cameraErrorStopsFaceCam() {
        shadowOf(app).grantPermissions(CAMERA);
        pressPanelCamera();
        CameraService service = startFaceCam();
        ((CameraView) service.previewView.findViewById(R.id.preview)).dispatchError(new RuntimeException("camera in use"));
        idle(10);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void faceCamWithoutOverlayPermissionStopsAndTurnsHomeSwitchOff() {
        shadowOf(app).grantPermissions(CAMERA);
        pressPanelCamera();
        // The user took the overlay permission back meanwhile.
        ShadowSettings.setCanDrawOverlays(false);
        CameraService service = startFaceCam();
        // Without the overlay permission the service stops at once and adds no preview.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(windows().contains(service.previewView));
        // The home switch is turned off and FloatingService asked to stop.
        assertFalse(((SwitchCompat) main.findViewById(R.id.floating_switch)).isChecked());
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The permission screen the panel opened, with its permission request. */
    private ActivityController<CameraPermissionActivity> permissionScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // Each visit opens a new screen built from the recorded intent.
        return Robolectric.buildActivity(CameraPermissionActivity.class, intent).setup();
    }

    /** What the permission screen hands back to the running FloatingService. */
    private int handBack() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(FloatingService.class.getName(), intent.getComponent().getClassName());
        // Delivered to the running FloatingService with start id 2.
        floating.withIntent(intent).startCommand(0, 2);
        idle(100);
        // The "camera" extra is 1 after a grant and 0 after a denial.
        return intent.getIntExtra("camera", -1);
    }

    @Test
    public void panelCameraWithoutPermissionAsksAndGrantStartsFaceCam() {
        OverlayController ball = pressPanelCamera();
        // The ball hides while the permission screen is up.
        assertEquals(View.GONE, ball.floatingView.getVisibility());
        CameraPermissionActivity screen = permissionScreen().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);

        shadowOf(app).grantPermissions(CAMERA);
        // The grant is delivered to the screen directly, as the system would after its prompt.
        screen.onRequestPermissionsResult(request.requestCode, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals(1, handBack());
        startFaceCam();
        // The ball is back with its panel open.
        assertEquals(View.VISIBLE, ball.floatingView.getVisibility());
        assertTrue(windows().contains(ball.expandedWindow.view));
    }

    @Test
    public void deniedTwiceThenDialogLeadsToAppSettingsAndBack() {
        OverlayController ball = pressPanelCamera();
        CameraPermissionActivity screen = permissionScreen().get();
        screen.onRequestPermissionsResult(123, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
        assertEquals(0, handBack());
        assertEquals(View.VISIBLE, ball.floatingView.getVisibility());
        // No face-cam is started after a denial.
        assertNull(shadowOf(app).peekNextStartedService());

        // Denied again with "don't ask again": the next visit explains the way through settings.
        ball.expandedWindow.view.findViewById(R.id.camera).performClick();
        screen = permissionScreen().get();
        // A denial with no rationale to show is how the system reports "don't ask again".
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        screen.onRequestPermissionsResult(123, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, handBack());

        ball.expandedWindow.view.findViewById(R.id.camera).performClick();
        ActivityController<CameraPermissionActivity> controller = permissionScreen();
        screen = controller.get();
        // The third visit asks for nothing and shows the settings dialog instead.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView steps = dialog.findViewById(R.id.steps);
        assertTrue(steps.getText().toString().contains(screen.getString(R.string.camera_3)));
        dialog.findViewById(R.id.open).performClick();
        idle(10);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // Opens the app's own details page in settings.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // The screen stays open while the user is in settings.
        assertFalse(screen.isFinishing());

        // The user allows the camera in settings and comes back.
        shadowOf(app).grantPermissions(CAMERA);
        // Back from settings through restart, the screen sees the camera is allowed, finishes and
        // hands back the grant.
        controller.pause().stop().restart().start().resume();
        assertTrue(screen.isFinishing());
        assertEquals(1, handBack());
        startFaceCam();
    }
}
