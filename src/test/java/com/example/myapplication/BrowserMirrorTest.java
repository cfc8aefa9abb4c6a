/*
 * Drives browser mirroring end to end under Robolectric. The home screen opens the prepare screen,
 * which follows Wi-Fi broadcasts and, once DHCP reports an address, shows the URL and has the
 * app's HTTP server up. Real sockets on loopback then fetch the page, which leads the activity to
 * ask for capture consent, and read the MJPEG stream. Two shadows replace platform behaviour:
 * FrameReader hands the capture service frames that feedFrame queued, and DisplayRefusal lets a
 * test make virtual display creation throw. Both keep their state in statics, so wifiOn resets
 * them before each test and closeEverything releases controllers and sockets after it.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.banner.FrameHolder;
import app.banner.MirrorConnectedFragment;
import app.banner.MirrorHttpServer;
import app.prefs.PreferencesProvider;
import events.LanguageChangedEvent;
import premium.FeatureFlags;
import screen.mirroring.screenmirroring.R;

/** Browser mirroring, from the home screen's browser button to a browser on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BrowserMirrorTest.FrameReader.class, BrowserMirrorTest.DisplayRefusal.class})
public class BrowserMirrorTest {

    /**
     * Robolectric's ImageReader keeps nothing that is drawn into its surface (its images have no
     * planes). This one hands out the frames the test queued, as a device's reader hands out what
     * the virtual display drew.
     */
    @Implements(ImageReader.class)
    public static class FrameReader extends ShadowImageReader {
        /**
         * Shared by feedFrame on the test thread and by the service's reader; being static it
         * survives between tests, so wifiOn clears it.
         */
        static final ArrayDeque<Image> frames = new ArrayDeque<>();

        @Implementation
        protected Image acquireLatestImage() {
            // Drops every frame but the newest, as a latest-image read does: with RED then BLUE
            // queued, RED is discarded, BLUE is returned and the queue ends empty; an empty queue
            // gives null.
            while (frames.size() > 1) {
                frames.poll();
            }
            return frames.poll();
        }
    }

    /** The system's display service, which refuses virtual displays while refuse is set. */
    @Implements(MediaProjection.class)
    public static class DisplayRefusal {
        static boolean refuse;
        /**
         * The MediaProjection this shadow stands over, needed to forward calls to the framework's
         * own method.
         */
        @RealObject private MediaProjection real;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // A test sets refuse to check that the service survives a failed display: it is left
            // with a null virtualDisplay and still running.
            if (refuse) {
                throw new IllegalStateException("no virtual display");
            }
            // The @Direct method in Real skips this shadow and runs the framework code, so
            // forwarding here does not loop back into this method.
            return reflector(Real.class, real).createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler);
        }

        @ForType(MediaProjection.class)
        interface Real {
            @Direct
            VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                    Surface surface, VirtualDisplay.Callback callback, Handler handler);
        }
    }

    // Taken from the Robolectric runtime, which gives each test a new Application.
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    // Every controller started through the helpers is recorded here so closeEverything can tear it
    // down.
    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void wifiOn() {
        // Static state from the previous test is reset before anything starts.
        FrameReader.frames.clear();
        DisplayRefusal.refuse = false;
        MirrorService.isRunning = MirrorService.isCapturing = false; // as in a new process
        // Wi-Fi is on with a loopback address by default, so prepareScreen shows a URL at once.
        wifi.setWifiEnabled(true);
        setAddress(0x0100007F); // 127.0.0.1
    }

    @After
    public void closeEverything() throws IOException {
        for (ServiceController<?> s : services) {
            s.destroy();
        }
        for (ActivityController<?> a : activities) {
            // Only screens that have a status icon need their animation cleared.
            View icon = a.get().findViewById(R.id.status_icon);
            if (icon != null) {
                icon.clearAnimation(); // a turning icon would keep the looper busy for ever
            }
            // Walks the activity through its normal shutdown so its receivers and callbacks are
            // released.
            a.pause().stop().destroy();
        }
        // Removes the VIP flag that a test may have set, so later tests start without it.
        PreferencesProvider.getPreferences().edit().remove(FeatureFlags.KEY_VIP).commit();
        MirrorHttpServer server = ((MirrorApp) app).httpServer;
        // The server listens on the fixed MirrorHttpServer.PORT, so its listening socket and every
        // client socket are closed here, leaving the port free for the next test's server; the
        // client list is walked while holding clientLock.
        if (server != null && server.serverSocket != null) {
            server.serverSocket.close();
            synchronized (MirrorHttpServer.clientLock) {
                for (Object client : server.clients) {
                    ((Socket) client).close();
                }
            }
            synchronized (MirrorHttpServer.frameLock) { // stream threads wake, see their socket closed
                MirrorHttpServer.frameLock.notifyAll();
            }
        }
    }

    /** The browser button opens the prepare screen, which follows Wi-Fi and shows the URL. */
    @Test
    public void prepareScreenShowsAddressAndFollowsWifi() {
        // An address of 0 means DHCP has given nothing yet, so the screen starts with no URL.
        setAddress(0);
        // Both the flag and the notification permission are set before MainActivity is built, so
        // its setup already sees them.
        PreferencesProvider.getPreferences().edit().putBoolean(FeatureFlags.KEY_VIP, true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.browser).performClick();
        // The click only records the started activity, so the test reads the intent and builds the
        // screen from it.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserMirrorActivity.class.getName(), open.getComponent().getClassName());

        BrowserMirrorActivity activity = start(Robolectric.buildActivity(BrowserMirrorActivity.class, open));
        TextView url = activity.findViewById(R.id.ip_addr);
        View copy = activity.findViewById(R.id.copy);
        // With no address the URL is empty and the copy button hidden.
        assertEquals("", url.getText().toString());
        assertEquals(View.GONE, copy.getVisibility());

        // Connected, but DHCP has no address yet: the screen polls once a second until it has one.
        deliver(activity, network(NetworkInfo.State.CONNECTED), R.string.wifi_connected, View.GONE);
        assertEquals("", url.getText().toString());
        // The address appears only after the broadcast; the one-second idle lets the screen's next
        // poll pick it up.
        setAddress(0x0100007F);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The URL is the loopback address with the server's port 5621.
        assertEquals("http://127.0.0.1:5621", url.getText().toString());
        assertNotNull("the server starts with the address", ((MirrorApp) app).httpServer);

        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the same text as the URL view.
        assertEquals("http://127.0.0.1:5621", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Wi-Fi turned off: the status reads wifi_off, the Wi-Fi button appears and the URL is
        // cleared.
        deliver(activity, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED), R.string.wifi_off, View.VISIBLE);
        assertEquals("", url.getText().toString());
        activity.findViewById(R.id.open_wifi).performClick();
        // The Wi-Fi button opens the system's Wi-Fi settings panel.
        assertEquals("android.settings.panel.action.WIFI", shadowOf(app).getNextStartedActivity().getAction());

        // Connecting starts the icon's animation, which is why deliver runs the looper one task at
        // a time.
        deliver(activity, network(NetworkInfo.State.CONNECTING), R.string.connecting, View.GONE);
        assertNotNull("the connecting icon turns", activity.findViewById(R.id.status_icon).getAnimation());
        // A disconnect stops the animation again.
        deliver(activity, network(NetworkInfo.State.DISCONNECTED), R.string.wifi_disconnected, View.GONE);
        assertNull(activity.findViewById(R.id.status_icon).getAnimation());
    }

    /**
     * A browser opening the page is asked for capture consent; once granted, the server
     * streams the captured frames as JPEG parts, each with its own length.
     */
    @Test
    public void browserGetsPageThenStreamOfJpegFrames() throws Exception {
        BrowserMirrorActivity activity = prepareScreen();
        assertEquals("http://127.0.0.1:5621",
                ((TextView) activity.findViewById(R.id.ip_addr)).getText().toString());

        // Raw HTTP over a socket; get returns headers and body together once the server closes the
        // connection.
        String page = get("/");
        assertTrue(page, page.startsWith("HTTP/1.1 200"));
        assertTrue(page, page.contains("<img src=\"/mirror.mjpeg\""));
        assertTrue("another path gets the asset of that name", get("/index.html").trim().endsWith("</html>"));

        // Opening the page makes the app ask for consent; grantConsent answers it and returns the
        // capture service it starts.
        MirrorService service = grantConsent(activity, awaitConsentRequest(activity));
        // The reader's size is the screen size, against which the half-size parts are checked.
        int width = service.imageReader.getWidth();
        int height = service.imageReader.getHeight();
        try (Socket socket = connect()) {
            // The stream request keeps the connection open, so parts are read from this socket one
            // after another.
            socket.getOutputStream().write("GET /mirror.mjpeg HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            InputStream in = socket.getInputStream();
            String head = null;
            for (int color : new int[]{Color.RED, Color.BLUE}) {
                Thread.sleep(20); // FrameListener passes on one frame per 16 ms; the server waits for it
                feedFrame(service, color);
                // The response head is read once, after the first frame was queued; the second
                // loop pass goes straight to its part.
                if (head == null) {
                    head = readHead(in);
                    assertTrue(head, head.contains("multipart/x-mixed-replace; boundary=oo934dfdf0fsdjfdslfdjs"));
                }
                Bitmap jpeg = readPart(in);
                assertEquals(width / 2, jpeg.getWidth());
                assertEquals(height / 2, jpeg.getHeight());
                // JPEG is lossy, so the centre pixel only has to be within 16 of the fed colour:
                // for RED, red must decode above 239 and blue below 16.
                int pixel = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
                assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(color)) < 16
                        && Math.abs(Color.blue(pixel) - Color.blue(color)) < 16);
            }
        }
    }

    /**
     * The capture service posts its foreground notification, turns frames of an odd-sized
     * screen into half-size bitmaps for the stream, and follows a rotation.
     */
    @Test
    @Config(qualifiers = "w321dp-h471dp-mdpi")
    public void serviceCapturesFramesAndFollowsRotation() throws Exception {
        BrowserMirrorActivity activity = prepareScreen();
        get("/");
        MirrorService service = grantConsent(activity, awaitConsentRequest(activity));
        // Both flags were cleared in wifiOn, so they can only be true because this service set
        // them.
        assertTrue(MirrorService.isRunning && MirrorService.isCapturing);
        // The foreground notification uses id 123 on the channel "Mirror".
        assertEquals(123, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Mirror", shadowOf(service).getLastForegroundNotification().getChannelId());
        // At mdpi one dp is one pixel, so the reader takes the 321 by 471 size from the
        // qualifiers.
        assertEquals(321, service.imageReader.getWidth());
        assertEquals(471, service.imageReader.getHeight());

        // A side of odd length scales a pixel short of half; the frame is still passed on.
        MirrorHttpServer server = ((MirrorApp) app).httpServer;
        feedFrame(service, Color.GREEN);
        // Exactly one frame was passed on to the server's queue.
        assertEquals(1, server.frameQueue.size());
        Bitmap frame = ((FrameHolder) server.frameQueue.pop()).bitmap;
        assertEquals(160, frame.getWidth());

        ImageReader before = service.imageReader;
        // Landscape swaps the sides; the change is delivered through the Application, and the
        // service has to follow it.
        RuntimeEnvironment.setQualifiers("+land");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        // The service builds a new reader for the rotated size instead of keeping the old one.
        assertNotSame(before, service.imageReader);
        assertEquals(471, service.imageReader.getWidth());
        assertEquals(321, service.imageReader.getHeight());
        android.graphics.Point size = new android.graphics.Point();
        // The virtual display is resized along with the reader.
        service.virtualDisplay.getDisplay().getRealSize(size);
        assertEquals(471, size.x);
        Thread.sleep(20); // FrameListener passes on one frame per 16 ms
        feedFrame(service, Color.GREEN);
        // The frame now taken from the queue comes from the new 471-wide reader.
        assertEquals(234, ((FrameHolder) server.frameQueue.pop()).bitmap.getWidth());
    }

    /**
     * A second consent replaces the running capture; a display the system then refuses
     * leaves the service without capture, and running.
     */
    @Test
    public void secondConsentReplacesCaptureAndRefusedDisplayEndsIt() throws Exception {
        BrowserMirrorActivity activity = prepareScreen();
        get("/");
        MirrorService service = grantConsent(activity, awaitConsentRequest(activity));
        // The id of the first virtual display, to check later that it was released.
        int first = service.virtualDisplay.getDisplay().getDisplayId();
        // The same start request grantConsent delivers: type 1, RESULT_OK and a projection token,
        // sent with start ids 2 and 3.
        Intent again = new Intent(app, MirrorService.class).putExtra("type", 1)
                .putExtra("resultCode", Activity.RESULT_OK).putExtra("data", new Intent().putExtra(
                        "android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projectionToken(false)));
        service.onStartCommand(again, 0, 2);
        // The display manager no longer knows the first display, so the second consent released it
        // and made a new one.
        assertNull(((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(first));
        assertNotNull(service.virtualDisplay);

        // From here createVirtualDisplay throws, through the DisplayRefusal shadow.
        DisplayRefusal.refuse = true;
        service.onStartCommand(again, 0, 3);
        assertNull(service.virtualDisplay);
        assertTrue(MirrorService.isRunning);
    }

    /** Stop on the connected screen asks first, then stops the service and leaves. */
    @Test
    public void stopButtonStopsMirroring() throws Exception {
        BrowserMirrorActivity activity = prepareScreen();
        get("/");
        MirrorService service = grantConsent(activity, awaitConsentRequest(activity));
        // After consent the activity shows the connected fragment under the tag "done".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("done") instanceof MirrorConnectedFragment);

        activity.findViewById(R.id.stop).performClick();
        // The stop button only asks; the dialog's positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted before checking the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent stop = shadowOf(app).getNextStartedService();
        // Robolectric only records the stop request, so the test delivers it to the service
        // itself; type -1 is what makes the service stop.
        assertEquals(-1, stop.getIntExtra("type", 0));
        service.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * The other ways out: the prepare screen's exit dialog stops the service; the
     * notification's close button stops every running service; losing Wi-Fi stops the capture. A
     * language change posts the notification again once, a second after the last change.
     */
    @Test
    public void otherWaysOutAndLanguageChange() throws Exception {
        BrowserMirrorActivity activity = prepareScreen();
        // Back on the prepare screen does not leave at once; it shows an exit dialog.
        activity.onBackPressed();
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming exit asks the system to stop MirrorService.
        assertEquals(MirrorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Both services are started straight away, without consent, to test the notification and
        // its close button.
        MirrorService mirror = startService(MirrorService.class, new Intent(app, MirrorService.class));
        FloatingService floating = startService(FloatingService.class, new Intent(app, FloatingService.class));
        Notification first = shadowOf(mirror).getLastForegroundNotification();
        // Two changes 500 ms apart; the notification is posted again only a full second after the
        // second one.
        EventBus.getDefault().post(new LanguageChangedEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EventBus.getDefault().post(new LanguageChangedEvent());
        // 999 ms after the last change nothing has been posted yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertSame(first, shadowOf(mirror).getLastForegroundNotification());
        // At exactly 1000 ms the new notification replaces the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotSame(first, shadowOf(mirror).getLastForegroundNotification());

        // FLAG_NO_CREATE returns the broadcast the notification registered with this request code
        // and intent, or null if there is none.
        PendingIntent close = PendingIntent.getBroadcast(app, 34,
                new Intent(app, NotificationBroadCast.class).setAction("mirror.kill_app"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull("the notification's close button", close);
        // Sending it runs NotificationBroadCast, which stops both running services.
        close.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(mirror).isStoppedBySelf());
        assertTrue(shadowOf(floating).isStoppedBySelf());

        MirrorService again = startService(MirrorService.class, new Intent(app, MirrorService.class));
        // A Wi-Fi disconnect broadcast reaches the running service and makes it stop.
        app.sendBroadcast(network(NetworkInfo.State.DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Wi-Fi lost", shadowOf(again).isStoppedBySelf());
    }

    /**
     * Consent refused: a hint shows and nothing is captured; the browser's next visit closes the
     * hint and asks again. A token the system refuses leaves the service running without capture.
     */
    @Test
    public void consentRefusedThenAskedAgainAndBadTokenDoesNotCrash() throws Exception {
        BrowserMirrorActivity activity = prepareScreen();
        get("/");
        ShadowActivity.IntentForResult request = awaitConsentRequest(activity);
        // The user refused consent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        Dialog hint = ShadowAlertDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // No service is started and nothing is captured.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(MirrorService.isCapturing);

        get("/");
        request = awaitConsentRequest(activity);
        // The second visit asked again; idling lets the activity close the old hint.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hint.isShowing());

        // A token whose start call throws SecurityException, as a token already used does.
        Intent refused = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION",
                projectionToken(true));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, refused);
        // The service still runs, with no reader, so the failed start was caught.
        MirrorService service = startService(MirrorService.class, shadowOf(app).getNextStartedService());
        assertNull(service.imageReader);
        assertTrue(MirrorService.isRunning);
    }

    /** A request the server cannot read gets no answer: the connection is closed. */
    @Test
    public void unreadableRequestIsClosed() throws Exception {
        prepareScreen();
        try (Socket socket = connect()) {
            // Not a request line the server can parse.
            socket.getOutputStream().write("HELLO\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            // read gives -1 because the server closed the connection without writing anything.
            assertEquals(-1, socket.getInputStream().read());
        }
    }

    // --- helpers ---

    private <T extends Activity> T start(ActivityController<T> controller) {
        // Registered before setup, so teardown still reaches the controller if setup throws.
        activities.add(controller);
        return controller.setup().get();
    }

    private <T extends android.app.Service> T startService(Class<T> type, Intent intent) {
        ServiceController<T> controller = Robolectric.buildService(type, intent);
        services.add(controller);
        // Created and given one start command with start id 1, as the system would start it.
        return controller.create().startCommand(0, 1).get();
    }

    private BrowserMirrorActivity prepareScreen() {
        return start(Robolectric.buildActivity(BrowserMirrorActivity.class,
                new Intent(app, BrowserMirrorActivity.class)));
    }

    // DhcpInfo keeps the address as an int in the byte order the caller's comment shows; 0 means
    // no address.
    private void setAddress(int address) {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = address;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    private static Intent network(NetworkInfo.State state) {
        // A Wi-Fi NetworkInfo in the given state, marked available, carried by the broadcast the
        // app listens to.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }

    /**
     * Sends a Wi-Fi broadcast and runs the main looper task by task until the status shows text
     * (idle() never ends while the connecting icon turns), then checks the Wi-Fi button.
     */
    private void deliver(Activity activity, Intent broadcast, int text, int openWifi) {
        app.sendBroadcast(broadcast);
        TextView status = activity.findViewById(R.id.status);
        // Up to 100 tasks, stopping as soon as the status shows the expected text.
        for (int i = 0; i < 100 && !status.getText().toString().equals(app.getString(text)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(app.getString(text), status.getText().toString());
        assertEquals(openWifi, activity.findViewById(R.id.open_wifi).getVisibility());
    }

    /** The server asks from its client thread; waits for that thread, up to 5 s. */
    private static ShadowActivity.IntentForResult awaitConsentRequest(Activity activity) throws InterruptedException {
        // 250 tries 20 ms apart make the 5 s limit.
        for (int i = 0; i < 250; i++) {
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            if (request != null) {
                // The consent request must come with the app's request code 123.
                assertEquals(123, request.requestCode);
                return request;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no capture consent asked");
    }

    /** Consent granted: the system returns a projection token, the app starts its service. */
    private MirrorService grantConsent(BrowserMirrorActivity activity, ShadowActivity.IntentForResult request) {
        Intent data = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION",
                projectionToken(false));
        // The app starts its service when the consent result arrives; idle runs what the result
        // posted.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedService();
        // Type 1 is the start request that carries the consent.
        assertEquals(1, intent.getIntExtra("type", 0));
        return startService(MirrorService.class, intent);
    }

    /** The system side of a granted projection; refused=true is a token the system rejects. */
    private static Binder projectionToken(boolean refused) {
        // Each call on the proxy returns TRUE if it returns boolean, its first argument or 0 if it
        // returns int, and null otherwise; with refused set, start throws.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
                BrowserMirrorTest.class.getClassLoader(), new Class<?>[]{IMediaProjection.class}, (p, m, a) -> {
                    if (refused && m.getName().equals("start")) {
                        throw new SecurityException("token already used");
                    }
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? Boolean.TRUE : r == int.class ? (a != null ? a[0] : 0) : null;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy, so the framework's
        // MediaProjection calls it in process without IPC.
        binder.attachInterface(projection, IMediaProjection.class.getName());
        return binder;
    }

    /** One screen frame, the size of the service's reader, with padded rows as a device gives. */
    private static void feedFrame(MirrorService service, int color) {
        ImageReader reader = service.imageReader;
        int width = reader.getWidth();
        int height = reader.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // ARGB_8888 uses 4 bytes a pixel, so the tight copy has no gap between rows.
        ByteBuffer tight = ByteBuffer.allocate(width * height * 4);
        bitmap.copyPixelsToBuffer(tight);
        // Each row is padded by 16 pixels: for width 321 a row holds 1284 bytes of pixels and the
        // stride is 1348, so a reader that ignores the stride reads skewed rows.
        int stride = (width + 16) * 4;
        ByteBuffer padded = ByteBuffer.allocateDirect(stride * height);
        for (int y = 0; y < height; y++) {
            // Rows start at multiples of the stride; the padding bytes are left zero.
            padded.position(y * stride);
            padded.put(tight.array(), y * width * 4, width * 4);
        }
        // The buffer is handed out from position 0.
        padded.rewind();
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return stride; }
            @Override public int getPixelStride() { return 4; }
            @Override public ByteBuffer getBuffer() { return padded; }
        };
        // The frame the shadowed acquireLatestImage returns next.
        FrameReader.frames.add(new Image() {
            @Override public int getFormat() { return 1; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            @Override public void close() { }
        });
        // The display draws into the reader's surface; its listener runs on the main looper.
        Canvas canvas = reader.getSurface().lockCanvas(null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        reader.getSurface().unlockCanvasAndPost(canvas);
        // Runs the reader's listener, which takes the queued frame and passes it on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Socket connect() throws Exception {
        // The server starts on its own thread, so connecting is retried every 20 ms, 250 times,
        // before the failure is thrown.
        for (int i = 0; ; i++) {
            try {
                Socket socket = new Socket("127.0.0.1", MirrorHttpServer.PORT);
                // A read that waits over 5 s fails instead of hanging the test.
                socket.setSoTimeout(5000);
                return socket;
            } catch (IOException notYetListening) {
                if (i == 250) {
                    throw notYetListening;
                }
                Thread.sleep(20);
            }
        }
    }

    private static String get(String path) throws Exception {
        try (Socket socket = connect()) {
            socket.getOutputStream().write(("GET " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until the server closes the connection.
            for (int n; (n = socket.getInputStream().read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** Reads header lines up to the empty line that ends them. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        String line;
        // readLine throws when the stream ends, so a head without its empty line fails instead of
        // looping.
        while (!(line = readLine(in)).isEmpty()) {
            head.append(line).append('\n');
        }
        return head.toString();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        // A line ends at LF; CR is dropped, so CRLF and LF endings read the same.
        for (int c; (c = in.read()) != '\n'; ) {
            if (c == -1) {
                throw new IOException("stream ended");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    /** One multipart part: boundary, headers, then exactly Content-length bytes of JPEG. */
    private static Bitmap readPart(InputStream in) throws IOException {
        String line;
        // Skips the empty lines left after the previous part's data.
        while ((line = readLine(in)).isEmpty()) {
            // the blank lines after the previous part
        }
        assertEquals("--oo934dfdf0fsdjfdslfdjs", line);
        String head = readHead(in);
        assertTrue(head, head.contains("Content-Type: image/jpeg"));
        // Takes the digits after "Content-length: ", matched case-sensitively: a head with
        // "Content-length: 5123" gives 5123.
        int length = Integer.parseInt(head.replaceAll("(?s).*Content-length: (\\d+).*", "$1"));
        byte[] jpeg = new byte[length];
        // A read may return fewer bytes than asked, so it loops until the whole length is in.
        for (int read = 0; read < length; ) {
            int n = in.read(jpeg, read, length - read);
            if (n == -1) {
                throw new IOException("part cut short");
            }
            read += n;
        }
        // A whole JPEG starts with the SOI marker FF D8 and ends with the EOI marker FF D9.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals((byte) 0xFF, jpeg[length - 2]);
        assertEquals((byte) 0xD9, jpeg[length - 1]);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, length);
        assertNotNull(bitmap);
        return bitmap;
    }
}
