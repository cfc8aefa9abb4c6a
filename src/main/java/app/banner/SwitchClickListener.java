package app.banner;

import android.view.View;

import app.ui2.AppUtils;

/**
 * A direct tap on the home screen's floating-tools switch (kind 1) is logged like a tap on its
 * row; the switch's checked-change listener does the rest.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;

    public SwitchClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.logEvent("Click_HomePage", "Floating Tools");
    }
}
