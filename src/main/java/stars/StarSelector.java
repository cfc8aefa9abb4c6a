package stars;

import android.os.Message;

import com.zjsoft.rate.view.StarCheckView;

import java.util.ArrayList;

import dialogs.DelayHandler;

/**
 * The rating dialog's intro animation: the stars light up one after another in reading order,
 * then go out, once, to show where to tap. A tap on a star (locked) stops it.
 */
public final class StarSelector {
    public DelayHandler handler;
    public int selectedIndex;
    public boolean locked;
    public ArrayList stars;

    public final void start() {
        if (!locked) {
            handler.sendEmptyMessage(0);
        }
    }

    public final void stop() {
        locked = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** One step, from the handler: light the next star, or after the last one put all out. */
    public final void onStep(Message msg) {
        if (locked) {
            return;
        }
        selectedIndex++;
        if (selectedIndex < stars.size()) {
            ((StarCheckView) stars.get(selectedIndex)).setCheck(true);
            handler.sendEmptyMessageDelayed(0, selectedIndex == stars.size() - 1 ? 400L : 150L);
        } else {
            for (Object star : stars) {
                ((StarCheckView) star).setCheck(false);
            }
            selectedIndex = -1;
            locked = true;
        }
    }
}
