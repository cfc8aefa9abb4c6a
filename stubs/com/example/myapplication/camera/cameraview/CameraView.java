// Stand-in for the camera preview view (a device, not rebuilt): it opens and closes without a camera, keeps its facing and audio settings, and calls its listeners' open, close and error callbacks.
package com.example.myapplication.camera.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import app.banner.CameraEventListener;
import app.camera.settings.CameraFacing;
import app.camera.settings.ToggleMode;

public class CameraView extends FrameLayout {
    /** Engine state 2 is open; below 2 the camera is closed. */
    public final Engine engine = new Engine();
    public final State state = new State();
    public final CopyOnWriteArrayList<CameraEventListener> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Object> extraListeners = new CopyOnWriteArrayList<>();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public ToggleMode audio = ToggleMode.ON;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        if (engine.state < 2) {
            engine.state = 2;
            for (CameraEventListener listener : listeners) {
                listener.onCameraOpened();
            }
        }
    }

    public void close() {
        if (engine.state >= 2) {
            engine.state = 0;
            for (CameraEventListener listener : listeners) {
                listener.onCameraClosed();
            }
        }
    }

    public void destroy() {
        close();
    }

    /** A camera failure, as the device would report it. */
    public void dispatchError(Exception error) {
        for (CameraEventListener listener : listeners) {
            listener.onCameraError(error);
        }
    }

    /** An open camera switches by closing and opening again. */
    public void setFacing(CameraFacing facing) {
        state.facing = facing;
        if (engine.state >= 2) {
            close();
            open();
        }
    }

    public void setAudio(ToggleMode audio) {
        this.audio = audio;
    }

    public static final class Engine {
        public int state;
    }

    public static final class State {
        public CameraFacing facing = CameraFacing.BACK;
    }
}
