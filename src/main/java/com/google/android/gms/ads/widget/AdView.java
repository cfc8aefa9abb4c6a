package com.google.android.gms.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The app's own native banner frame (not a Google class, whatever its package): each time it comes
 * back on screen after being hidden it runs its auto-refresh helper.
 */
public class AdView extends FrameLayout {
    public Runnable autoRefreshHelper;
    private boolean hidden;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoRefreshHelper(Runnable helper) {
        this.autoRefreshHelper = helper;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE) {
            this.hidden = true;
        } else if (this.hidden) {
            this.hidden = false;
            if (this.autoRefreshHelper != null) {
                this.autoRefreshHelper.run();
            }
        }
    }
}
