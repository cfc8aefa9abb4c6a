/*
 * Every message reaching this handler goes unfiltered to the star selector's onStep, which decides
 * what each step does.
 */
package dialogs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import stars.StarSelector;

/**
 * Main-thread handler that paces the rating dialog's star animation.
 */
public final class DelayHandler extends Handler {
    public final StarSelector selector;

    public DelayHandler(StarSelector selector) {
        // Bound to the main looper, so onStep runs on the main thread whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.selector = selector;
    }

    @Override
    public final void handleMessage(Message msg) {
        selector.onStep(msg);
    }
}
