/*
 * Closes the floating expanded window when the back key reaches its view, consuming that key and
 * letting every other key pass through.
 */
package app.banner;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final FloatingExpandedWindow owner;

    public BackKeyListener(FloatingExpandedWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.removeFromWindow();
            return true;
        }

        return false;
    }
}
