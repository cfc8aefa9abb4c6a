/*
 * Runs one of two deferred actions chosen by kind, casting target to match. Kind 0 gives an
 * OverlayWindow's root view focus, including in touch mode. Any other kind reruns a
 * MirrorService's foreground notification setup.
 */
package app.banner;

import com.example.myapplication.MirrorService;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OverlayWindow overlay = (OverlayWindow) this.target;
                overlay.rootView.setFocusable(true);
                overlay.rootView.setFocusableInTouchMode(true);
                overlay.rootView.requestFocus();
                break;
            default:
                MirrorService service = (MirrorService) this.target;
                MirrorNotification helper = service.notifHelper;
                // show() returns false when the foreground start threw, so the service stops
                // itself. A null helper skips both steps.
                if (helper != null && !helper.show()) {
                    service.stopSelf();
                }
        }

    }
}
