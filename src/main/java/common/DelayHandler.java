package common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.myapplication.SplashActivity;

/**
 * The splash screen's handler. Message 0 (SplashActivity.MSG_NAVIGATE) is the delayed step that
 * scheduleNavigation posts: it opens the home screen.
 */
public final class DelayHandler extends Handler {
    public final SplashActivity activity;

    public DelayHandler(SplashActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == SplashActivity.MSG_NAVIGATE) {
            activity.navigateToMain();
        }
    }
}
