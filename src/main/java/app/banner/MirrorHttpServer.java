/*
 * Minimal HTTP server on port 5621 for browser mirroring. run, on the thread built in the
 * constructor, accepts connections and hands each socket to a new thread running a
 * DispatchRunnable built with this server and the socket. handleClient reads one request and
 * dispatches on its path: "/" gets the html/index.html asset, "/mirror.mjpeg" gets an endless
 * multipart stream fed from frameQueue, and any other path gets the matching file under html/.
 * Stream readers wait on frameLock while frameQueue is empty, so producers must add frames and
 * notify under that same lock; clients is guarded by clientLock.
 */
package app.banner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;

import com.example.myapplication.BrowserMirrorActivity;
import com.example.myapplication.MirrorService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import ads.mediation.DispatchRunnable;
import http.HttpRequest;

/**
 * Serves the browser mirroring page from the assets and streams captured frames as MJPEG.
 */
public final class MirrorHttpServer implements Runnable {
    public static final int PORT;
    /**
     * Shared by all stream clients: pop removes a frame, so with two browsers open each frame
     * reaches only one of them.
     */
    public final LinkedList frameQueue = new LinkedList<>();
    /**
     * Sockets of /mirror.mjpeg clients, recorded under clientLock when their stream begins.
     */
    public final ArrayList clients = new ArrayList<>();
    /**
     * Only created by the constructor; a caller must start it. run exits at its next check once
     * serverSocket is closed or this thread is interrupted.
     */
    public final Thread thread;
    public ServerSocket serverSocket;
    public static final Object frameLock;
    public static final Object clientLock;

    static {
        PORT = 5621;
        frameLock = new Object();
        clientLock = new Object();
    }

    public MirrorHttpServer() {
        thread = new Thread(this);
    }

    @Override
    public final void run() {
        try {
            // If binding fails, for example because the port is in use, serverSocket stays null
            // and run returns without serving.
            serverSocket = new ServerSocket(PORT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (serverSocket != null) {
            while (true) {
                ServerSocket current = serverSocket;
                // Checked before every accept: a closed socket or interrupted thread returns, and
                // an accept that throws, as when the socket closes while waiting, is logged before
                // the next check exits.
                if (current != null && !current.isClosed() && !thread.isInterrupted()) {
                    try {
                        Socket socket = serverSocket.accept();
                        // No-delay sends the small MJPEG part headers at once instead of holding
                        // them for Nagle batching.
                        socket.setKeepAlive(true);
                        socket.setTcpNoDelay(true);
                        // Each connection gets its own thread, since a stream client does not
                        // return while its socket stays open.
                        Thread t = new Thread(new DispatchRunnable(24, this, socket));
                        t.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Serves one request on socket. Only the first read, at most 1024 bytes, is parsed, so a
     * request whose headers are longer or arrive in later packets is handled from that partial
     * text. An empty read, end of stream or read error closes the socket with no reply; write
     * errors propagate as IOException.
     */
    public final void handleClient(Socket socket) throws IOException {
        HttpRequest httpRequest;
        byte[] request = new byte[1024];
        try {
            int len = socket.getInputStream().read(request);
            if (len > 0) {
                httpRequest = new HttpRequest();
                httpRequest.headers = new HashMap<>();
                httpRequest.parse(new String(request, 0, len));
            } else {
                httpRequest = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            httpRequest = null;
        }
        if (httpRequest == null) {
            socket.close();
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(socket.getOutputStream());
        // The constant is on the left, so a null path skips both named routes and reaches the last
        // branch, which closes the socket.
        if ("/".equals(httpRequest.path())) {
            // No Content-Length is sent, so the browser reads the page until the socket closes.
            bos.write("HTTP/1.1 200 ok\r\nContent-Type:text/html;Charset:UTF-8\r\n\r\n".getBytes());
            String content = "";
            try {
                InputStream stream = AppContextWrapper.instance.getAssets().open("html/index.html");
                BufferedReader br = new BufferedReader(new InputStreamReader(stream));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    // readLine drops line breaks, so the page is sent with its lines joined.
                    sb.append(line);
                }
                br.close();
                content = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the asset could not be read, an empty body follows the 200 header.
            bos.write(content.getBytes());
            bos.flush();
            socket.close();
            // A browser opened the page: ask every registered activity to start screen capture
            if (!MirrorService.isCapturing) {
                ArrayList activities = ActivityRegistry.activities;
                // The list's own monitor is held while iterating, so the size read first stays
                // valid only if every change to the list locks it too.
                synchronized (activities) {
                    int size = activities.size();
                    int i = 0;
                    while (i < size) {
                        // Each entry is cast to BrowserMirrorActivity, so any other object in the
                        // list throws ClassCastException.
                        Object activity = activities.get(i);
                        i++;
                        androidx.lifecycle.a0_2 helper = ((BrowserMirrorActivity) activity).pageHelper;
                        Dialog dialog = (AlertDialog) helper.d_2;
                        // Dismiss and start each catch their own exceptions, so a failure for one
                        // activity does not stop the loop over the rest.
                        if (dialog != null && dialog.isShowing()) {
                            try {
                                ((AlertDialog) helper.d_2).dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Request code 123 is what onActivityResult receives for this capture
                        // request.
                        try {
                            ((BrowserMirrorActivity) helper.c_2).startActivityForResult(((MediaProjectionManager) helper.b).createScreenCaptureIntent(), 123);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if ("/mirror.mjpeg".equals(httpRequest.path())) {
            synchronized (clientLock) {
                // The socket is recorded before any stream data is written.
                clients.add(socket);
            }
            // This boundary must match the one written before each part below, or the browser
            // cannot split the frames.
            bos.write("HTTP/1.1 200 ok\r\nContent-Type: multipart/x-mixed-replace; boundary=oo934dfdf0fsdjfdslfdjs\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            while (true) {
                // The loop ends only when the socket is closed; a write to a browser that has left
                // instead throws IOException out of this method.
                if (socket.isClosed()) {
                    return;
                }
                FrameHolder frame = null;
                Object lock = frameLock;
                synchronized (lock) {
                    // Waits only when no frame is queued. A wakeup that finds the queue still
                    // empty reaches pop, which throws and is handled below.
                    if (frameQueue.isEmpty()) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rechecked after a possible wait, because the socket may have closed
                    // meanwhile.
                    if (socket.isClosed()) {
                        return;
                    }
                    try {
                        // pop on an empty LinkedList throws NoSuchElementException; the catch
                        // clears the queue and leaves frame null, so the loop simply waits again.
                        frame = (FrameHolder) frameQueue.pop();
                    } catch (Exception e) {
                        e.printStackTrace();
                        frameQueue.clear();
                    }
                }
                // Writing happens outside frameLock, so a slow browser does not block producers or
                // other stream clients.
                if (frame != null) {
                    Charset utf8 = StandardCharsets.UTF_8;
                    bos.write("--oo934dfdf0fsdjfdslfdjs".getBytes(utf8));
                    bos.write("\r\n".getBytes(utf8));
                    bos.write("Content-Type: image/jpeg\r\n".getBytes(utf8));
                    // Compressed first: the part's length is that of the JPEG, not of the bitmap.
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    // JPEG quality 80 of 100.
                    frame.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                    bos.write(("Content-length: " + jpeg.size() + "\r\n").getBytes(utf8));
                    bos.write("\r\n".getBytes(utf8));
                    jpeg.writeTo(bos);
                    // The blank line ends this part before the next boundary.
                    bos.write("\r\n\r\n".getBytes(utf8));
                    bos.flush();
                }
            }
        } else {
            // The path is looked up under the html/ assets folder with one leading slash removed;
            // e.g. /css/app.css opens html/css/app.css.
            String path = httpRequest.path();
            // A null path closes the socket with no reply.
            if (path == null) {
                socket.close();
                return;
            }
            byte[] body = null;
            try {
                String assetName = path.startsWith("/") ? path.substring(1) : path;
                InputStream is = AppContextWrapper.instance.getAssets().open("html/" + assetName);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                while (true) {
                    int read = is.read(buf);
                    if (read == -1) {
                        break;
                    }
                    baos.write(buf, 0, read);
                }
                is.close();
                body = baos.toByteArray();
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A file that the assets lack is answered as not found, with no body.
            bos.write(((body != null ? "HTTP/1.1 200 ok" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type:" + (path.endsWith(".css") ? "text/css" : path.endsWith(".js") ? "text/javascript" : "text/html") + "\r\n\r\n").getBytes());
            if (body != null) {
                bos.write(body);
            }
            bos.flush();
            socket.close();
        }
    }
}
